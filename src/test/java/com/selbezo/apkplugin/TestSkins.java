package com.selbezo.apkplugin;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Skins made for the tests: grey wherever the base layer has texels, overlay layer empty.
 */
public final class TestSkins {

    public static final int GREY = 0xFF808080;

    /**
     * A classic skin, 64 wide and 64 or 32 high; slim clears the arm texels that only classic arms
     * use.
     */
    public static Bitmap skin(int height, boolean slim) {
        Bitmap skin = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
        fill(skin, 0, 0, 32, 16, GREY);
        fill(skin, 0, 16, 56, 16, GREY);
        if (height == 64) {
            fill(skin, 16, 48, 32, 16, GREY);
        }
        if (slim) {
            fill(skin, 50, 16, 6, 4, 0);
            fill(skin, 54, 20, 2, 12, 0);
        }
        return skin;
    }

    public static void fill(Bitmap skin, int x, int y, int width, int height, int color) {
        for (int row = y; row < y + height; row++) {
            for (int column = x; column < x + width; column++) {
                skin.setPixel(column, row, color);
            }
        }
    }

    /**
     * Saves the skin as a PNG file and returns its path.
     */
    public static String save(Bitmap skin) throws IOException {
        File file = File.createTempFile("skin", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
