/*
 * Defines the left leg's six texture rectangles, choosing the 64x32 table or the 64x64 table from
 * the legacyLayout flag stored before defineFaces runs.
 */
package com.selbezo.apkplugin.skin.lib;

public class LegLeftPart extends BodyPart {

    public LegLeftPart() {
        super(BodyPartType.LEG_LEFT);
    }

    public LegLeftPart(BodyPart child) {
        super(BodyPartType.LEG_LEFT);
        this.addChild(child);
    }

    public LegLeftPart(boolean legacyLayout) {
        super(BodyPartType.LEG_LEFT, legacyLayout);
    }

    @Override
    public void defineFaces() {
        // In the legacy table the strip runs right 0, front 4, left 8, back 12 in rows 16–32;
        // getUvCoords mirrors these faces when legacyLayout is set, and drawFace mirrors left legs
        // on skins at most 32 pixels tall.
        if (this.legacyLayout) {
            // front
            this.addFace(FaceType.FRONT, 4, 20, 4, 12);

            // right
            this.addFace(FaceType.RIGHT, 0, 20, 4, 12);

            // back
            this.addFace(FaceType.BACK, 12, 20, 4, 12);

            // left
            this.addFace(FaceType.LEFT, 8, 20, 4, 12);

            // top
            this.addFace(FaceType.TOP, 4, 16, 4, 4);

            // bottom
            this.addFace(FaceType.BOTTOM, 8, 16, 4, 4);

        } else {
            // front
            this.addFace(FaceType.FRONT, 20, 52, 4, 12);

            // right
            this.addFace(FaceType.RIGHT,  24, 52, 4, 12);

            // back
            this.addFace(FaceType.BACK,  28, 52, 4, 12);

            // left
            this.addFace(FaceType.LEFT, 16, 52, 4, 12);

            // top
            this.addFace(FaceType.TOP, 20, 48, 4, 4);

            // bottom
            this.addFace(FaceType.BOTTOM, 24, 48, 4, 4);

        }
    }
}
