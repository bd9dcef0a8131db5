/*
 * Lays out the body's armor layer as six face rectangles and marks the part as armor.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartArmorBody extends BodyPart {
    public BodyPartArmorBody() {
        super(BodyPartType.ARMOR_BODY, false);
    }

    @Override
    public void setupCoords() {
        // Side faces run edge to edge in row 36: left at 16, front at 16+4=20, right at 20+8=28,
        // back at 28+4=32.
        setupFace(FaceType.FRONT, 20, 36, 8, 12);
        setupFace(FaceType.RIGHT, 28, 36, 4, 12);
        setupFace(FaceType.BACK, 32, 36, 8, 12);
        setupFace(FaceType.LEFT, 16, 36, 4, 12);
        setupFace(FaceType.TOP, 20, 32, 8, 4);
        setupFace(FaceType.BOTTOM, 28, 32, 8, 4);
        setIsArmor(true);
    }
}
