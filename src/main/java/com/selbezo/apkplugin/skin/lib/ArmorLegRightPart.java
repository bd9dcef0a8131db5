/*
 * Defines the armored right leg's texture rectangles in rows 32–48 of the 64x64 sheet, in the same
 * columns as the armored left leg one band higher, with debug turned on.
 */
package com.selbezo.apkplugin.skin.lib;

public class ArmorLegRightPart extends BodyPart {

    public ArmorLegRightPart() {
        super(BodyPartType.ARMOR_LEG_RIGHT, false);
    }

    @Override
    public void defineFaces() {
        // front
        this.addFace(FaceType.FRONT, 4, 36, 4, 12);

        // right
        this.addFace(FaceType.RIGHT, 8, 36, 4, 12);

        // back
        this.addFace(FaceType.BACK, 12, 36, 4, 12);

        // left
        this.addFace(FaceType.LEFT, 0, 36, 4, 12);

        // top
        this.addFace(FaceType.TOP, 4, 32, 4, 4);

        // bottom
        this.addFace(FaceType.BOTTOM, 8, 32, 4, 4);

		setDebug(true);
    }
}
