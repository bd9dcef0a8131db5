/*
 * Loads a skin bitmap, builds the list of body parts that fits it, and draws those parts onto a
 * canvas. Both constructors end in parseSkin, which stores the bitmap and uses its height to
 * choose between the short and tall layout. It also tests two transparent regions to detect slim
 * arms, then adds the parts in a fixed order. renderFace makes a blank canvas and has the stored
 * parts draw the requested face onto it. Every part reads the same source bitmap, which stays in
 * use until recycle frees it.
 */
package com.selbezo.apkplugin.skin.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SkinRenderer {
    public static final int HALF_SIZE = 16;
    public static final int FULL_SIZE = 32;
    public static final CharSequence[] OVERLAY_NAMES = {"Helmet", "Jacket", "Pants"};
    public static final String TAG = "Skin";
    private List<BodyPart> parts = new ArrayList<BodyPart>();
    private Bitmap bitmap;

    public SkinRenderer(Bitmap bitmap) {
        // A null bitmap leaves the part list empty, so renderFace then returns a blank bitmap.
        parseSkin(bitmap);
    }

    public SkinRenderer(InputStream skin) {
        // A null stream is skipped without any log. A stream that cannot be decoded makes
        // decodeStream return null, so parseSkin logs a warning and adds no parts.
        if (skin != null) {
            try {
                bitmap = BitmapFactory.decodeStream(skin);
                parseSkin(bitmap);
            } catch (Exception e) {
                Log.e(TAG, String.format("WTEF?! I haz an exception when I haz loaded the files: %s", e.getMessage()));
            }
        }
    }

    private void parseSkin(Bitmap data) {
        if (data == null) {
            Log.w(TAG, "Warning!  skin is null!");
            return;
        }
        try {
            bitmap = data;
            int height = bitmap.getHeight();
            // A skin 32 pixels high gives isHalf true, while one 64 high gives false.
            boolean isHalf = height <= FULL_SIZE;
            // slim arms leave these arm regions fully transparent
            boolean slimarms = isRegionEmpty(bitmap, 50, 16, 2, 4) && isRegionEmpty(bitmap, 54, 20, 2, 12);

            // These adds run only after both region checks succeed. getPixels throws on a bitmap
            // narrower than 56 or shorter than 32 pixels, and the catch then leaves the list
            // empty.
            parts.add(new HeadPart());
            parts.add(new TorsoPart());
            parts.add(new ArmorBodyPart());
            parts.add(new RightArmModel(isHalf, slimarms));
            parts.add(new ArmLeftPart(isHalf, slimarms));
            parts.add(new RightLegModel());
            parts.add(new LegLeftPart(isHalf));
            parts.add(new HelmetPart());

            // The extra arm and leg layers exist only in the taller layout, so they are added only
            // when isHalf is false.
            if (!isHalf) {
                parts.add(new ArmorArmRightPart(slimarms));
                parts.add(new ArmorArmLeftPart(slimarms));
                parts.add(new ArmorLegRightPart());
                parts.add(new ArmorLegLeftPart());
            }
        } catch (Exception e) {
            Log.e(TAG, "Fail to decode skin data!", e);
        }
    }


    /**
     * Draws the given face of every stored part whose type equals part, using the shared source
     * bitmap.
     */
    private void drawPart(Canvas canvas, BodyPartType part, FaceType face, int size, boolean showArmor, boolean parityFixEnabled) {
        for (BodyPart p : parts) {
            if (p.getPartType() == part) {
                p.drawFace(canvas, bitmap, size, face);
            }
        }
    }

    /**
     * Copies the width by height block at the offset into an array and returns false at the first
     * pixel whose alpha is not zero. getPixels throws if the block reaches past the bitmap's
     * edges.
     */
    public static boolean isRegionEmpty(Bitmap data, int xOffset, int yOffset, int width, int height) {
        int[] pixels = new int[width * height];
        data.getPixels(pixels, 0, width, xOffset, yOffset, width, height);
        for (int p : pixels) {
            if (Color.alpha(p) != 0x00) {
                return false;//short circuit with the return
            }
        }
        return true;
    }

    protected Bitmap createBlankBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public Bitmap renderFace(FaceType type, int size, boolean showArmor, boolean isTwoDimensional, boolean parityFixEnabled) {
        // The canvas scales with size: a size of 2 gives 68 by 136 pixels.
        Bitmap result = createBlankBitmap(34 * size, 68 * size);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < getParts().size(); i++) {
            BodyPart part = getParts().get(i);
            drawPart(canvas, part.getPartType(), type, size, isTwoDimensional, parityFixEnabled);
        }

        return result;
    }

    public List<BodyPart> getParts() {
        return parts;
    }

    public void recycle() {
        // The isRecycled check makes repeated calls harmless. renderFace still hands this same
        // bitmap to the parts, so drawing after recycle would fail.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
