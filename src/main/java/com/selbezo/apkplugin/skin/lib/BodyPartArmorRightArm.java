/*
 * Lays out the right arm's armor layer in rows 32 and 36, switching to a narrower layout when the
 * inherited isSlimArmedSkin flag is set.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartArmorRightArm extends BodyPart {
    public BodyPartArmorRightArm() {
        super(BodyPartType.ARMOR_ARM_RIGHT, false);
    }

    public BodyPartArmorRightArm(boolean alex) {
        super(BodyPartType.ARMOR_ARM_RIGHT, false, alex);
    }

    @Override
    public void setupCoords() {
        if (isSlimArmedSkin) {
            // Slim faces trim front, back, top and bottom to 3 wide: front 44, right 44+3=47, back
            // 47+4=51, bottom 44+3=47.
            setupFace(FaceType.FRONT, 44, 36, 3, 12);
            setupFace(FaceType.RIGHT, 47, 36, 4, 12);
            setupFace(FaceType.BACK, 51, 36, 3, 12);
            setupFace(FaceType.LEFT, 40, 36, 4, 12);
            setupFace(FaceType.TOP, 44, 32, 3, 4);
            setupFace(FaceType.BOTTOM, 47, 32, 3, 4);
        } else {
            setupFace(FaceType.FRONT, 44, 36, 4, 12);
            setupFace(FaceType.RIGHT, 48, 36, 4, 12);
            setupFace(FaceType.BACK, 52, 36, 4, 12);
            setupFace(FaceType.LEFT, 40, 36, 4, 12);
            setupFace(FaceType.TOP, 44, 32, 4, 4);
            setupFace(FaceType.BOTTOM, 48, 32, 4, 4);
        }
        setIsArmor(true);
    }

}
