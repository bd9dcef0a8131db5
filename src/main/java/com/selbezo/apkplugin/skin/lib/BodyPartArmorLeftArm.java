/*
 * Lays out the left arm's armor layer as six face rectangles, with a narrower variant chosen by
 * the inherited isSlimArmedSkin flag.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartArmorLeftArm extends BodyPart {
    public BodyPartArmorLeftArm() {
        super(BodyPartType.ARMOR_ARM_LEFT, false);
    }

    public BodyPartArmorLeftArm(boolean alex) {
        super(BodyPartType.ARMOR_ARM_LEFT, false, alex);
    }

    @Override
    public void setupCoords() {
        if (isSlimArmedSkin) {
            // In the slim layout, front, back, top and bottom are 3 wide while the sides stay 4,
            // so each following face shifts: front 52, right 52+3=55, back 55+4=59.
            setupFace(FaceType.FRONT, 52, 52, 3, 12);
            setupFace(FaceType.RIGHT, 55, 52, 4, 12);
            setupFace(FaceType.BACK, 59, 52, 3, 12);
            setupFace(FaceType.LEFT, 48, 52, 4, 12);
            setupFace(FaceType.TOP, 52, 48, 3, 4);
            setupFace(FaceType.BOTTOM, 55, 48, 3, 4);
        } else {
            setupFace(FaceType.FRONT, 52, 52, 4, 12);
            setupFace(FaceType.RIGHT, 56, 52, 4, 12);
            setupFace(FaceType.BACK, 60, 52, 4, 12);
            setupFace(FaceType.LEFT, 48, 52, 4, 12);
            setupFace(FaceType.TOP, 52, 48, 4, 4);
            setupFace(FaceType.BOTTOM, 56, 48, 4, 4);
        }
        setIsArmor(true);
    }
}
