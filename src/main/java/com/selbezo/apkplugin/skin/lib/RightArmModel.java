/*
 * Describes the right arm as six faces, each a rectangle of the skin bitmap keyed by a FaceType.
 * The constructors only pass the arm type and the layout flags up to BodyPart. defineFaces then
 * picks one of two face tables, based on the inherited slimArms flag.
 */
package com.selbezo.apkplugin.skin.lib;

public class RightArmModel extends BodyPart {
    public RightArmModel() {
        super(BodyPartType.ARM_RIGHT);
    }

    public RightArmModel(BodyPart child) {
        super(BodyPartType.ARM_RIGHT);
        addChild(child);
    }

    public RightArmModel(boolean legacyLayout) {
        super(BodyPartType.ARM_RIGHT, legacyLayout);
    }

    public RightArmModel(boolean legacyLayout, boolean isSlim) {
        super(BodyPartType.ARM_RIGHT, legacyLayout, isSlim);
    }

    @Override
    public void defineFaces() {
        // Slim arms are 3 wide instead of 4, so every face after the front moves left. The front
        // runs 44 to 47, so the right face starts at 47. The right face is 4 wide, so the back
        // starts at 51 instead of 52. Top and bottom shrink to 3 wide.
        if (slimArms) {
            addFace(FaceType.FRONT, 44, 20, 0x3, 0xC);
            addFace(FaceType.RIGHT, 47, 20, 0x4, 0xC);
            addFace(FaceType.BACK, 51, 20, 0x3, 0xC);
            addFace(FaceType.LEFT, 40, 20, 0x4, 0xC);
            addFace(FaceType.TOP, 44, 16, 0x3, 0x4);
            addFace(FaceType.BOTTOM, 47, 16, 0x3, 0x4);
        } else {
            addFace(FaceType.FRONT, 44, 20, 0x4, 0xC);
            addFace(FaceType.RIGHT, 48, 20, 0x4, 0xC);
            addFace(FaceType.BACK, 52, 20, 0x4, 0xC);
            addFace(FaceType.LEFT, 40, 20, 0x4, 0xC);
            addFace(FaceType.TOP, 44, 16, 0x4, 0x4);
            addFace(FaceType.BOTTOM, 48, 16, 0x4, 0x4);
        }
    }
}
