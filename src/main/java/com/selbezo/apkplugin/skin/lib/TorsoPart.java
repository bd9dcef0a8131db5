/*
 * Defines the torso's six texture rectangles in rows 16–32, with 8x12 front and back, 4x12 sides
 * and 8x4 top and bottom, identical for both layouts since defineFaces never reads legacyLayout.
 */
package com.selbezo.apkplugin.skin.lib;

public class TorsoPart extends BodyPart {

    public TorsoPart() {
        super(BodyPartType.BODY);
    }

    public TorsoPart(BodyPart child) {
        super(BodyPartType.BODY);
        this.addChild(child);
    }

    public TorsoPart(boolean legacyLayout) {
        super(BodyPartType.BODY, legacyLayout);
    }

    @Override
    public void defineFaces() {
        // front
        this.addFace(FaceType.FRONT, 20, 20, 8, 12);

        // right
        this.addFace(FaceType.RIGHT, 28, 20, 4, 12);

        // back
        this.addFace(FaceType.BACK, 32, 20, 8, 12);

        // left
        this.addFace(FaceType.LEFT, 16, 20, 4, 12);

        // top
        this.addFace(FaceType.TOP, 20, 16, 8, 4);

        // bottom
        this.addFace(FaceType.BOTTOM, 28, 16, 8, 4);
    }
}
