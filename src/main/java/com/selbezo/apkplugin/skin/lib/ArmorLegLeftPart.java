/*
 * Defines the armored left leg's texture rectangles in rows 48–64 of the 64x64 sheet, four pixels
 * wide per side face, and turns on debug padding and logging during construction.
 */
package com.selbezo.apkplugin.skin.lib;

public class ArmorLegLeftPart extends BodyPart {

    public ArmorLegLeftPart() {
        super(BodyPartType.ARMOR_LEG_LEFT, false);
    }

    @Override
    public void defineFaces() {
        // front
        this.addFace(FaceType.FRONT, 4, 52, 4, 12);

        // right
        this.addFace(FaceType.RIGHT, 8, 52, 4, 12);

        // back
        this.addFace(FaceType.BACK, 12, 52, 4, 12);

        // left
        this.addFace(FaceType.LEFT, 0, 52, 4, 12);

        // top
        this.addFace(FaceType.TOP, 4, 48, 4, 4);

        // bottom
        this.addFace(FaceType.BOTTOM, 8, 48, 4, 4);

		setDebug(true);
    }
}
