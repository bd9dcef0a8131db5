/*
 * Describes the right leg as six fixed faces of the skin bitmap. It also keeps a flipped flag,
 * which is only stored and read back here.
 */
package com.selbezo.apkplugin.skin.lib;

public class RightLegModel extends BodyPart {
    boolean flipped;

    public RightLegModel() {
        super(BodyPartType.LEG_RIGHT);
    }

    public RightLegModel(BodyPart child) {
        super(BodyPartType.LEG_RIGHT);
        addChild(child);
    }

    public RightLegModel(boolean legacyLayout) {
        super(BodyPartType.LEG_RIGHT, legacyLayout);
    }

    public void setFlipped(boolean b) {
        flipped = b;
    }

    @Override
    public void defineFaces() {
        // The four side faces lie next to each other along row 20, each 4 by 12: left at 0, front
        // at 4, right at 8 and back at 12.
        addFace(FaceType.FRONT, 4, 20, 4, 12);
        addFace(FaceType.RIGHT, 8, 20, 4, 12);
        addFace(FaceType.BACK, 12, 20, 4, 12);
        addFace(FaceType.LEFT, 0, 20, 4, 12);
        addFace(FaceType.TOP, 4, 16, 4, 4);
        addFace(FaceType.BOTTOM, 8, 16, 4, 4);
    }

    public boolean getFlipped() {
        return flipped;
    }
}
