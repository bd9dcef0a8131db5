/*
 * Lays out the helmet as six 8 by 8 armor faces; without an argument the constructor passes true
 * as BodyPart's second argument.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartHelmet extends BodyPart {
    public BodyPartHelmet() {
        super(BodyPartType.HELMET, true);
    }

    public BodyPartHelmet(boolean legacy) {
        super(BodyPartType.HELMET, legacy);
    }

    @Override
    public void setupCoords() {
        // This is the head's layout shifted right by 32 columns.
        setupFace(FaceType.FRONT, 40, 8, 8, 8);
        setupFace(FaceType.RIGHT, 48, 8, 8, 8);
        setupFace(FaceType.BACK, 56, 8, 8, 8);
        setupFace(FaceType.LEFT, 32, 8, 8, 8);
        setupFace(FaceType.TOP, 40, 0, 8, 8);
        setupFace(FaceType.BOTTOM, 48, 0, 8, 8);
        setIsArmor(true);
    }
}
