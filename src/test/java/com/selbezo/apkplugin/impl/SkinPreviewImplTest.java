/*
 * Paints marked texel regions into generated skins and samples the bitmap that
 * getLocalSkinSmallPreview returns. Each part's front lands in a fixed cell, 32-high skins borrow
 * mirrored right limbs for the left ones, and arm width follows whether the classic-only arm
 * texels are empty.
 */
package com.selbezo.apkplugin.impl;

import static com.selbezo.apkplugin.TestSkins.fill;
import static com.selbezo.apkplugin.TestSkins.save;
import static com.selbezo.apkplugin.TestSkins.skin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.selbezo.apkplugin.TestSkins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkinPreviewImplTest {

    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;
    private static final int BLUE = 0xFF0000FF;

    /** The preview's pixel at texel (column, row) of the cell at (cellX, cellY): 6 pixels a texel. */
    private static int texel(Bitmap preview, int cellX, int cellY, int column, int row) {
        // Cells are 3 pixels and texels 6, and the +3 samples the middle of a texel: texel (7, 7)
        // of cell (9, 2) reads pixel (72, 51).
        return preview.getPixel(cellX * 3 + column * 6 + 3, cellY * 3 + row * 6 + 3);
    }

    @Test
    public void smallPreviewShowsEachPartsFrontAtItsCell() throws Exception {
        Bitmap skin = skin(64, false);
        fill(skin, 8, 8, 8, 8, RED);
        fill(skin, 36, 52, 4, 12, GREEN);
        fill(skin, 20, 20, 8, 12, BLUE);

        Bitmap preview = new SkinPreviewImpl().getLocalSkinSmallPreview(save(skin));

        // 102 by 204 pixels is 34 by 68 cells.
        assertEquals(102, preview.getWidth());
        assertEquals(204, preview.getHeight());
        assertEquals(RED, texel(preview, 9, 2, 0, 0));
        assertEquals(RED, texel(preview, 9, 2, 7, 7));
        // One pixel left of the head's cell is expected to be transparent.
        assertEquals(0, preview.getPixel(9 * 3 - 1, 2 * 3));
        assertEquals(BLUE, texel(preview, 9, 18, 7, 11));
        // The 64-high skin's own left-arm region at (36, 52) fills the cell at (25, 18).
        assertEquals(GREEN, texel(preview, 25, 18, 3, 11));
        assertNull(new SkinPreviewImpl().getLocalSkinSmallPreview("/no/such/skin.png"));
    }

    @Test
    public void legacySkinMirrorsTheRightLimbsForTheLeftOnes() throws Exception {
        Bitmap skin = skin(32, false);
        fill(skin, 44, 20, 1, 12, RED);
        fill(skin, 4, 20, 1, 12, GREEN);

        Bitmap preview = new SkinPreviewImpl().getLocalSkinSmallPreview(save(skin));

        // Column 0 of the right arm shows as column 3 of the left arm, and the legs do the same at
        // cells (9, 42) and (17, 42).
        assertEquals(RED, texel(preview, 1, 18, 0, 5));
        assertEquals(RED, texel(preview, 25, 18, 3, 5));
        assertEquals(GREEN, texel(preview, 9, 42, 0, 5));
        assertEquals(GREEN, texel(preview, 17, 42, 3, 5));
        assertEquals(skin.getPixel(45, 20), texel(preview, 25, 18, 0, 5));
    }

    @Test
    public void armsAreSlimWhenTheClassicOnlyTexelsAreEmpty() throws Exception {
        Bitmap slim = skin(64, true);
        Bitmap slimPreview = new SkinPreviewImpl().getLocalSkinSmallPreview(save(slim));
        // Detected as slim, the arm keeps columns 0 to 2 and leaves column 3 empty.
        assertEquals(0, texel(slimPreview, 25, 18, 3, 5));
        assertEquals(TestSkins.GREY, texel(slimPreview, 25, 18, 2, 5));

        // One opaque texel in the cleared classic-only area is enough for classic arms.
        fill(slim, 50, 16, 1, 1, RED);
        Bitmap classicPreview = new SkinPreviewImpl().getLocalSkinSmallPreview(save(slim));
        assertEquals(TestSkins.GREY, texel(classicPreview, 25, 18, 3, 5));
    }
}
