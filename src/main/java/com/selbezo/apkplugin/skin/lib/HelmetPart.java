/*
 * Defines the helmet's six 8x8 texture rectangles in columns 32–64 of rows 0–16 and turns on debug
 * drawing during construction.
 */
package com.selbezo.apkplugin.skin.lib;

public class HelmetPart extends BodyPart{

    /**
     * The no-argument form assumes the legacy layout, so getUvCoords divides v by 32.
     */
    public HelmetPart() {
        super(BodyPartType.HELMET, true);
    }

    public HelmetPart(boolean legacyLayout) {
        super(BodyPartType.HELMET, legacyLayout);
    }

    @Override
    public void defineFaces() {
        // front
        this.addFace(FaceType.FRONT, 40, 8, 8, 8);

        // right
        this.addFace(FaceType.RIGHT, 48, 8, 8, 8);

        // back
        this.addFace(FaceType.BACK, 56, 8, 8, 8);

        // left
        this.addFace(FaceType.LEFT, 32, 8, 8, 8);

        // top
        this.addFace(FaceType.TOP, 40, 0, 8, 8);

        // bottom
        this.addFace(FaceType.BOTTOM, 48, 0, 8, 8);

		setDebug(true);
    }
}
