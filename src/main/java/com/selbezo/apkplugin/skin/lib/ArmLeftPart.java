/*
 * Defines the left arm's six texture rectangles for BodyPart, picking one of four tables from the
 * legacyLayout and slimArms flags that the BodyPart constructor stores before it calls
 * defineFaces. Each addFace call records a face type with its u, v, width and height in sheet
 * pixels. getUvCoords later divides these by the sheet size, and drawFace copies them onto a
 * canvas.
 */
package com.selbezo.apkplugin.skin.lib;

public class ArmLeftPart extends BodyPart {

    public ArmLeftPart() {
        super(BodyPartType.ARM_LEFT);
    }

    /**
     * The child is attached after super returns, so the faces already exist by then; addChild
     * drops a null child.
     */
    public ArmLeftPart(BodyPart child) {
        super(BodyPartType.ARM_LEFT);
        this.addChild(child);
    }

    /**
     * slimArms stays false with this constructor, so only the two 4-pixel-wide tables can be
     * chosen.
     */
    public ArmLeftPart(boolean legacyLayout) {
        super(BodyPartType.ARM_LEFT, legacyLayout);
    }

    /**
     * Both flags reach defineFaces through the superclass constructor, which stores them before
     * calling it.
     */
    public ArmLeftPart(boolean legacyLayout, boolean slimArms) {
        super(BodyPartType.ARM_LEFT, legacyLayout, slimArms);
    }

    @Override
    public void defineFaces() {
        if (this.legacyLayout) {
            // Slim arms narrow front, back, top and bottom to 3 pixels, so the strip runs right
            // 40–44, front 44–47, left 47–51, back 51–54 instead of 40, 44, 48, 52 at 4 pixels
            // each.
            if(this.slimArms) {
                // front
                this.addFace(FaceType.FRONT, 44, 20, 3, 12);

                // right
                this.addFace(FaceType.RIGHT, 40, 20, 4, 12);

                // back
                this.addFace(FaceType.BACK, 51, 20, 3, 12);

                // left
                this.addFace(FaceType.LEFT, 47, 20, 4, 12);

                // top
                this.addFace(FaceType.TOP, 44, 16, 3, 4);

                // bottom
                this.addFace(FaceType.BOTTOM, 47, 16, 3, 4);
            } else {
                // front
                this.addFace(FaceType.FRONT, 44, 20,4, 12);

                // right
                this.addFace(FaceType.RIGHT, 40, 20, 4, 12);

                // back
                this.addFace(FaceType.BACK, 52, 20, 4, 12);

                // left
                this.addFace(FaceType.LEFT, 48, 20, 4, 12);

                // top
                this.addFace(FaceType.TOP, 44, 16, 4, 4);

                // bottom
                this.addFace(FaceType.BOTTOM, 48, 16, 4, 4);
            }


        } else {
            // The 64x64 table reads rows 48–64 with the left face first at u 32 and front at 36;
            // the slim variant moves right to 39 and back to 43.
            if(this.slimArms) {
                // front
                this.addFace(FaceType.FRONT, 36, 52, 3, 12);

                // right
                this.addFace(FaceType.RIGHT, 39, 52, 4, 12);

                // back
                this.addFace(FaceType.BACK, 43, 52, 3, 12);

                // left
                this.addFace(FaceType.LEFT, 32, 52, 4, 12);

                // top
                this.addFace(FaceType.TOP, 36, 48, 3, 4);

                // bottom
                this.addFace(FaceType.BOTTOM, 39, 48, 3, 4);
            } else {
                // front
                this.addFace(FaceType.FRONT, 36, 52, 4, 12);

                // right
                this.addFace(FaceType.RIGHT, 40, 52, 4, 12);

                // back
                this.addFace(FaceType.BACK, 44, 52, 4, 12);

                // left
                this.addFace(FaceType.LEFT, 32, 52, 4, 12);

                // top
                this.addFace(FaceType.TOP, 36, 48, 4, 4);

                // bottom
                this.addFace(FaceType.BOTTOM, 40, 48, 4, 4);
            }

        }
    }
}
