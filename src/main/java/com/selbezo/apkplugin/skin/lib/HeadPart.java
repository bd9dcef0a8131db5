/*
 * Defines the head's six 8x8 texture rectangles in rows 0–16, the same for both layouts, although
 * getUvCoords still divides v by 32 when legacyLayout is true.
 */
package com.selbezo.apkplugin.skin.lib;

public class HeadPart extends  BodyPart{
    public HeadPart() {
        super(BodyPartType.HEAD);
    }

    public HeadPart(BodyPart child) {
        super(BodyPartType.HEAD);
        this.addChild(child);
    }

    public HeadPart(boolean legacyLayout) {
        super(BodyPartType.HEAD, legacyLayout);
    }

    @Override
    public void defineFaces() {

        // front
        this.addFace(FaceType.FRONT, 8, 8, 8, 8);

        // right
        this.addFace(FaceType.RIGHT, 16, 8, 8, 8);

        // back
        this.addFace(FaceType.BACK, 24, 8, 8, 8);

        // left
        this.addFace(FaceType.LEFT, 0, 8, 8, 8);

        // top
        this.addFace(FaceType.TOP, 8, 0, 8, 8);

        // bottom
        this.addFace(FaceType.BOTTOM, 16, 0, 8, 8);

        // visible is already false from the BodyPart constructor, so heads stay hidden until
        // setVisible(true) is called.
        this.setVisible(false);
    }
}
