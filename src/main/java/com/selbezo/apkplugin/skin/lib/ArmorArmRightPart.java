/*
 * Defines the armored right arm's texture rectangles in rows 32–48 of the 64x64 sheet, with
 * legacyLayout always false and slimArms chosen by the caller.
 */
package com.selbezo.apkplugin.skin.lib;

public class ArmorArmRightPart extends BodyPart {

    public ArmorArmRightPart() {
        super(BodyPartType.ARMOR_ARM_RIGHT, false);
    }

    public ArmorArmRightPart(boolean slimArms) {
        super(BodyPartType.ARMOR_ARM_RIGHT, false, slimArms);
    }

    @Override
    public void defineFaces() {
        // Slim arms shrink front, back, top and bottom to 3 pixels: front 44–47, right 47–51, back
        // 51–54, with left staying at 40–44.
        if(slimArms) {
            // front
            this.addFace(FaceType.FRONT, 44, 36, 3, 12);

            // right
            this.addFace(FaceType.RIGHT,  47, 36, 4, 12);

            // back
            this.addFace(FaceType.BACK,  51, 36, 3, 12);

            // left
            this.addFace(FaceType.LEFT,  40, 36, 4, 12);

            // top
            this.addFace(FaceType.TOP, 44, 32, 3, 4);

            // bottom
            this.addFace(FaceType.BOTTOM, 47, 32, 3, 4);
        }else {
            // front
            this.addFace(FaceType.FRONT, 44, 36, 4, 12);

            // right
            this.addFace(FaceType.RIGHT,  48, 36, 4, 12);

            // back
            this.addFace(FaceType.BACK, 52, 36, 4, 12);

            // left
            this.addFace(FaceType.LEFT, 40, 36, 4, 12);

            // top
            this.addFace(FaceType.TOP, 44, 32, 4, 4);

            // bottom
            this.addFace(FaceType.BOTTOM, 48, 32, 4, 4);
        }

		// Sets debug during construction, so drawRegion adds two units of padding and logs each
		// draw for this part.
		setDebug(true);
    }
}
