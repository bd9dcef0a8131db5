/*
 * Lays out the left arm's base-layer faces in one of four layouts, picked by two inherited flags.
 * isSingleSkin chooses the region (rows 16 and 20, or rows 48 and 52), and isSlimArmedSkin narrows
 * front, back, top and bottom from 4 to 3. The constructors only pick a BodyPart constructor or
 * attach a child; the flags are read when setupCoords runs.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartLeftArm extends BodyPart {
    public BodyPartLeftArm() {
        super(BodyPartType.ARM_LEFT);
    }

    public BodyPartLeftArm(BodyPart bp) {
        super(BodyPartType.ARM_LEFT);
        addChild(bp);
    }

    public BodyPartLeftArm(boolean isSingleModel) {
        super(BodyPartType.ARM_LEFT, isSingleModel);
    }

    public BodyPartLeftArm(boolean isOldSkin, boolean isSlimArmedSkin) {
        super(BodyPartType.ARM_LEFT, isOldSkin, isSlimArmedSkin);
    }

    @Override
    public void setupCoords() {
        if (isSingleSkin) {
            if (this.isSlimArmedSkin) {
                // For a single-skin slim arm, right is at 40, front at 44, left at 44+3=47 and
                // back at 47+4=51, so RIGHT comes before FRONT here.
                setupFace(FaceType.FRONT, 44, 20, 3, 12);
                setupFace(FaceType.BACK, 44+7, 20, 3, 12);
                setupFace(FaceType.TOP, 44, 16, 3, 4);
                setupFace(FaceType.BOTTOM, 44+3, 16, 3, 4);
                setupFace(FaceType.RIGHT, 40, 20, 4, 12);
                setupFace(FaceType.LEFT, 47, 20, 4, 12);
            } else {
                setupFace(FaceType.FRONT, 44, 20, 4, 12);
                setupFace(FaceType.RIGHT, 40, 20, 4, 12);
                setupFace(FaceType.BACK, 44+8, 20, 4, 12);
                setupFace(FaceType.LEFT, 44+4, 20, 4, 12);
                setupFace(FaceType.TOP, 44, 16, 4, 4);
                setupFace(FaceType.BOTTOM, 44+4, 16, 4, 4);
            }
        } else {
            if (isSlimArmedSkin) {
                // For a slim arm in the separate region, left is at 32, front at 36, right at
                // 36+3=39 and back at 39+4=43, with top at 36 and bottom at 39 in row 48.
                setupFace(FaceType.FRONT, 36, 52, 3, 12);
                setupFace(FaceType.RIGHT, 39, 52, 4, 12);
                setupFace(FaceType.BACK, 43, 52, 3, 12);
                setupFace(FaceType.LEFT, 32, 52, 4, 12);
                setupFace(FaceType.TOP, 36, 48, 3, 4);
                setupFace(FaceType.BOTTOM, 39, 48, 3, 4);
            } else {
                setupFace(FaceType.FRONT, 36, 52, 4, 12);
                setupFace(FaceType.RIGHT, 40, 52, 4, 12);
                setupFace(FaceType.BACK, 44, 52, 4, 12);
                setupFace(FaceType.LEFT, 32, 52, 4, 12);
                setupFace(FaceType.TOP, 36, 48, 4, 4);
                setupFace(FaceType.BOTTOM, 40, 48, 4, 4);
            }
        }
    }
}
