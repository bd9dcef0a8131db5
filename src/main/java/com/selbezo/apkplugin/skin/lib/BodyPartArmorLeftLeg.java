/*
 * Lays out the left leg's armor layer as six face rectangles and marks it as armor.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartArmorLeftLeg extends BodyPart {
    public BodyPartArmorLeftLeg() {
        super(BodyPartType.ARMOR_LEG_LEFT, false);
    }

    @Override
    public void setupCoords() {
        // The +0 terms add nothing; the sides sit in row 52 at x 0, 4, 8 and 12, and top and
        // bottom share row 48.
        setupFace(FaceType.FRONT, 4+0, 52, 4, 12);
        setupFace(FaceType.RIGHT, 8+0, 52, 4, 12);
        setupFace(FaceType.BACK, 12+0, 52, 4, 12);
        setupFace(FaceType.LEFT, 0, 52, 4, 12);
        setupFace(FaceType.TOP, 0+4, 48, 4, 4);
        setupFace(FaceType.BOTTOM, 0+8, 48, 4, 4);
        setIsArmor(true);
    }
}
