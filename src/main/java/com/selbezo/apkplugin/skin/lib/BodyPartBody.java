/*
 * Lays out the body's base-layer faces; one constructor also attaches a given part as a child
 * through addChild.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartBody extends BodyPart {
    public BodyPartBody() {
        super(BodyPartType.BODY);
    }

    public BodyPartBody(BodyPart bp) {
        super(BodyPartType.BODY);
        addChild(bp);
    }

    public BodyPartBody(boolean isSingleModel) {
        super(BodyPartType.BODY, isSingleModel);
    }

    @Override
    public void setupCoords() {
        // The columns match the armor body, sixteen rows higher: the sides are in row 20, and top
        // and bottom are in row 16.
        setupFace(FaceType.FRONT, 20, 20, 8, 12);
        setupFace(FaceType.RIGHT, 28, 20, 4, 12);
        setupFace(FaceType.BACK, 32, 20, 8, 12);
        setupFace(FaceType.LEFT, 16, 20, 4, 12);
        setupFace(FaceType.TOP, 20, 16, 8, 4);
        setupFace(FaceType.BOTTOM, 28, 16, 8, 4);
    }
}
