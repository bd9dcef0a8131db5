/*
 * Wraps one skin bitmap, works out its layout and builds the list of body parts that render it.
 * init reads two flags from the pixels: a height of at most 32 means the single layout, and two
 * fully transparent arm regions mean slim arms. Both flags go into the part constructors. preview
 * then draws the parts onto a new canvas sized from the scale. The bitmap and the part list are
 * shared by every method, and destroy recycles the bitmap.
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

/**
 * 代表了一个皮肤
 *
 */
public class Skin {
    public static final String LOG_TAG = "Skin";
    /**
     * Filled once by init in a fixed order, and preview draws by walking it in index order.
     */
    private List<BodyPart> bodyParts = new ArrayList<BodyPart>();

    private Bitmap skin;

    /**
     * PREVIEW_HEIGHT doubles as the layout threshold in init: a 64x32 image counts as single, a
     * 64x64 one does not.
     */
    public static final int PREVIEW_WIDTH = 16;
    public static final int PREVIEW_HEIGHT = 32;



    /**
     * Copies the width*height pixels of the rectangle at x, y and returns true only if every one
     * has alpha 0, stopping at the first visible pixel; the rectangle must lie inside the bitmap
     * or getPixels throws.
     */
    public static boolean checkPngAreaIsTrans(Bitmap skinData, int x, int y, int width, int height) {
        boolean isTrans = true;
        int[] pixels = new int[width * height];
        skinData.getPixels(pixels, 0, width, x, y, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            int alpha =Color.alpha(argb);
            if (alpha != 0) {
                isTrans = false;
                break;
            }
        }
        return isTrans;
    }

    public Skin(final Bitmap skin) {
        init(skin);
    }

    /**
     * A null stream leaves the skin with no bitmap and no parts; a stream that fails to decode
     * gives a null bitmap, which init only logs. Exceptions are logged, not rethrown.
     */
    public Skin(final InputStream stream) {
        if (stream != null) {
            try {
                this.skin = BitmapFactory.decodeStream(stream);
                init(skin);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format(
                        "WTEF?! I haz an exception when I haz loaded the files: %s", e.getMessage()));
            }
        }
    }

    private void init(Bitmap skin) {
        if (skin == null) {
            Log.w(LOG_TAG, "Warning!  skin is null!");
        } else {
            try {
                this.skin = skin;
                boolean isSingleSkin = skin.getHeight() <= PREVIEW_HEIGHT ? true : false;
                boolean isSlimArmedSkin = false;
                // slim arms leave these areas of the arm texture transparent
                if (checkPngAreaIsTrans(this.skin,50,16,2,4)
                    && checkPngAreaIsTrans(this.skin,54,20,2,12)){
                    isSlimArmedSkin = true;
                }
                this.bodyParts.add(new BodyPartHead(null));
                this.bodyParts.add(new BodyPartBody(null));
                this.bodyParts.add(new BodyPartArmorBody());
                this.bodyParts.add(new BodyPartRightArm(isSingleSkin, isSlimArmedSkin));
                this.bodyParts.add(new BodyPartLeftArm(isSingleSkin, isSlimArmedSkin));
                // The right leg is built through its child constructor, so it gets no layout flag;
                // its faces are fixed either way.
                this.bodyParts.add(new BodyPartRightLeg(null));
                this.bodyParts.add(new BodyPartLeftLeg(isSingleSkin));
                this.bodyParts.add(new BodyPartHelmet());
                // Armor-layer arm and leg parts are added only for the tall layout.
                if (!isSingleSkin) {
                    this.bodyParts.add(new BodyPartArmorRightArm(isSlimArmedSkin));
                    this.bodyParts.add(new BodyPartArmorLeftArm(isSlimArmedSkin));
                    this.bodyParts.add(new BodyPartArmorRightLeg());
                    this.bodyParts.add(new BodyPartArmorLeftLeg());
                }
            } catch (final Exception e) {
                // Any failure is logged, and parts added before it stay in the list.
                Log.e(LOG_TAG, "Fail to decode skin data!", e);
            }

        }
    }

    protected Bitmap createImage(final int w, final int h) {
        // ARGB_8888 bitmaps start fully transparent, so only the drawn faces show in the preview.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    public static final CharSequence[] items = {"Helmet", "Jacket", "Pants"};

    /**
     * 将皮肤预览绘制到 Canvas 中
     *
     * @param g       绘图对象
     * @param type    身体部分
     * @param faceType 方向
     * @param scale   放大倍数
     */
    private void preview(final Canvas g, final BodyPartType type, final FaceType faceType,
                         final int scale, final boolean renderChildren, boolean renderBorders) {
        // Draws every part whose type matches, each reading its faces from the shared skin bitmap.
        for (BodyPart bodyPart : this.bodyParts) {
            if (bodyPart.getType() == type) {
                bodyPart.preview(g, this.skin, scale, faceType);
            }
        }
    }

    /**
     * 生成皮肤的预览图像
     *
     * @param face        方向
     * @param scaleFactor 放大倍数
     * @return 皮肤预览的图像
     */
    public Bitmap preview(final FaceType face, final int scaleFactor, final boolean flip, final boolean renderChildren, final boolean renderBorders) {
        // The canvas is 34 by 68 units times the scale; for example, scale 4 gives 136 x 272
        // pixels.
        final Bitmap img = createImage(scaleFactor * 34, scaleFactor * 68);
        final Canvas g = new Canvas(img);
        // Each entry's type goes to the private preview, which draws all parts of that type.
        for (int i = 0; i < this.getBodyParts().size(); i++) {
            BodyPart bodyPart = this.getBodyParts().get(i);
            BodyPartType bodyPartType = bodyPart.getType();
            preview(g, bodyPartType, face, scaleFactor, renderChildren, renderBorders);
        }


        return img;
    }

    public List<BodyPart> getBodyParts() {
        // Returns the live list, so changes made by callers affect later previews.
        return this.bodyParts;
    }

    public void destroy() {
        // These checks make repeated calls, and a skin without a bitmap, do nothing.
        if (skin != null && !skin.isRecycled()) {
            skin.recycle();
        }
    }
}
