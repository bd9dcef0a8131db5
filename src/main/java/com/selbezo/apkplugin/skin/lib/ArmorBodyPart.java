/*
 * Defines the armored torso's six texture rectangles in rows 32–48 of the 64x64 sheet, 8x12 front
 * and back and 4x12 sides, and turns on debug padding and logging when constructed.
 */
package com.selbezo.apkplugin.skin.lib;

public class ArmorBodyPart extends BodyPart {

    public ArmorBodyPart() {
        super(BodyPartType.ARMOR_BODY, false);
    }

    @Override
    public void defineFaces() {
        // front
        this.addFace(FaceType.FRONT, 20, 36, 8, 12);

        // right
        this.addFace(FaceType.RIGHT, 28, 36, 4, 12);

        // back
        this.addFace(FaceType.BACK, 32, 36, 8, 12);

        // left
        this.addFace(FaceType.LEFT, 16, 36, 4, 12);

        // top
        this.addFace(FaceType.TOP, 20, 32, 8, 4);

        // bottom
        this.addFace(FaceType.BOTTOM, 28, 32, 8, 4);
		setDebug(true);
    }
}
