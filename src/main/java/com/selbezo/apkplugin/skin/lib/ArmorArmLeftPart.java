/*
 * Defines the armored left arm's texture rectangles on the 64x64 sheet, always passing
 * legacyLayout false, and switches the part into debug mode once its faces are added.
 */
package com.selbezo.apkplugin.skin.lib;

public class ArmorArmLeftPart extends BodyPart {

    public ArmorArmLeftPart() {
        super(BodyPartType.ARMOR_ARM_LEFT, false);
    }

    public ArmorArmLeftPart(boolean slimArms) {
        super(BodyPartType.ARMOR_ARM_LEFT, false, slimArms);
    }

    @Override
    public void defineFaces() {
        // Slim arms use 3-pixel front, back, top and bottom faces, which moves right to u 55 and
        // back to u 59 instead of 56 and 60.
        if(this.slimArms) {
            // front
            this.addFace(FaceType.FRONT, 52, 52, 3, 12);

            // right
            this.addFace(FaceType.RIGHT, 55, 52, 4, 12);

            // back
            this.addFace(FaceType.BACK, 59, 52, 3, 12);

            // left
            this.addFace(FaceType.LEFT, 48, 52, 4, 12);

            // top
            this.addFace(FaceType.TOP, 52, 48, 3, 4);

            // bottom
            this.addFace(FaceType.BOTTOM, 55, 48, 3, 4);

        }else {
            // front
            this.addFace(FaceType.FRONT, 52, 52, 4, 12);

            // right
            this.addFace(FaceType.RIGHT, 56, 52, 4, 12);

            // back
            this.addFace(FaceType.BACK, 60, 52, 4, 12);

            // left
            this.addFace(FaceType.LEFT, 48, 52, 4, 12);

            // top
            this.addFace(FaceType.TOP, 52, 48, 4, 4);

            // bottom
            this.addFace(FaceType.BOTTOM, 56, 48, 4, 4);

        }
		// This runs inside the BodyPart constructor, so each instance starts with debug on, and
		// drawRegion then pads each destination by two units and prints its rectangles.
		setDebug(true);
    }
}
