/*
 * Lays out the right leg's armor layer as six face rectangles and marks it as armor.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartArmorRightLeg extends BodyPart {
    public BodyPartArmorRightLeg() {
        super(BodyPartType.ARMOR_LEG_RIGHT, false);
    }

    @Override
    public void setupCoords() {
        // This uses the same columns as the left leg's armor, but the sides move from row 52 up to
        // row 36 and top and bottom to row 32.
        setupFace(FaceType.FRONT, 4, 36, 4, 12);
        setupFace(FaceType.RIGHT, 8, 36, 4, 12);
        setupFace(FaceType.BACK, 12, 36, 4, 12);
        setupFace(FaceType.LEFT, 0, 36, 4, 12);
        setupFace(FaceType.TOP, 4, 32, 4, 4);
        setupFace(FaceType.BOTTOM, 8, 32, 4, 4);
        setIsArmor(true);
    }
}
