/*
 * Holds one model part's texture rectangles and renders or maps them. Each constructor sets the
 * layout flags and then calls the subclass's defineFaces, which fills faces through addFace.
 * drawFace looks up one face, picks a fixed grid position for the part type and face, and hands it
 * to drawRegion. drawRegion scales the source rectangle onto a canvas and mirrors it for left arms
 * and legs on skins 32 pixels tall or less. getUvCoords turns the same rectangles into normalized
 * corner lists, one row per face in the order the faces were added.
 */
package com.selbezo.apkplugin.skin.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply defineFaces, which runs inside every constructor here before any subclass
 * constructor body, so it may rely only on partType, legacyLayout and slimArms.
 */
public abstract class BodyPart implements  Buildable{
    public final static String TAG = "BodyPart";
    public BodyPartType partType;
    /**
     * When true, drawRegion adds two grid units to the right and bottom destination edges and
     * prints the source and destination rectangles.
     */
    public boolean debug;
    /**
     * Starts false in every constructor.
     */
    public boolean visible;
    private List<BodyPart> children;
    /**
     * defineFaces fills this in addition order; that order sets the row each face gets in
     * getUvCoords, and getFace returns the first entry of a given type.
     */
    List<FaceQuad> faces;
    /**
     * When true, getUvCoords divides v by 32 and mirrors left-limb corners; subclasses also read
     * it in defineFaces to choose their table.
     */
    protected boolean legacyLayout;
    /**
     * Arm subclasses read this in defineFaces to switch to 3-pixel-wide front, back, top and
     * bottom faces.
     */
    protected boolean slimArms;

    /**
     * The lists are created before defineFaces runs because addFace appends to faces; legacyLayout
     * and slimArms stay false with this constructor.
     */
    public BodyPart(BodyPartType type) {
        this.children = new ArrayList<BodyPart>();
        this.faces = new ArrayList<FaceQuad>();
        this.visible = false;
        this.legacyLayout = false;
        this.slimArms = false;

        this.partType = type;
        defineFaces();
    }

    public BodyPart(BodyPartType type, boolean legacyLayout) {
        this.children = new ArrayList<BodyPart>();
        this.faces = new ArrayList<FaceQuad>();
        this.visible = false;
        this.legacyLayout = false;
        this.slimArms = false;

        this.partType = type;
        this.legacyLayout = legacyLayout;
        // defineFaces must come after the assignment so that it sees the caller's legacyLayout;
        // slimArms stays false here.
        defineFaces();
    }

    public BodyPart(BodyPartType type, boolean legacyLayout, boolean slimArms) {
        this.children = new ArrayList<BodyPart>();
        this.faces = new ArrayList<FaceQuad>();
        this.visible = false;
        this.legacyLayout = false;
        this.slimArms = false;

        this.partType = type;
        this.legacyLayout = legacyLayout;
        this.slimArms = slimArms;
        // Called after both flags are stored, which lets arm subclasses pick their slim or legacy
        // table.
        defineFaces();
    }

    /**
     * A linear search that returns the first face of the requested type, or null when the part
     * defined none; drawFace uses the null to skip drawing.
     */
    public FaceQuad getFace(FaceType ft) {
        for (FaceQuad f : this.faces) {
            if (f.getFace() == ft) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this part's children
     * directly.
     */
    public List<BodyPart> getChildren() {
        return this.children;
    }


    /**
     * Draws without mirroring.
     */
    protected void drawRegion(Bitmap bitmap, Canvas canvas, int x, int y, int width, int height, int pixelX, int pixelY,int pixelScale){
         drawRegion(bitmap, canvas, x, y,width, height, pixelX,pixelY, pixelScale, false, false);
    }
    /**
     * Lets the caller choose mirroring; drawFace uses this overload.
     */
    protected void drawRegion(Bitmap bitmap, Canvas canvas, int x, int y, int width, int height, int pixelX, int pixelY,int pixelScale,boolean reverse){
         drawRegion(bitmap, canvas, x, y,width, height, pixelX,pixelY, pixelScale, reverse, true);
    }
    /**
     * Copies the source rectangle of the skin onto the canvas at twice its size times pixelScale,
     * starting at grid position (pixelX, pixelY). For example, a 4x12 left-arm front at pixelX 25,
     * pixelY 18 and scale 4 lands on (100, 72)–(132, 168); with debug on, the far corner becomes
     * ((25+8+2)·4, (2+18+24)·4) = (140, 176).
     */
    protected void drawRegion(Bitmap bitmap, Canvas canvas, int x, int y, int width, int height, int pixelX, int pixelY,int pixelScale,boolean reverse,boolean smooth) {
    	int pixelX1 = pixelX * pixelScale;
    	int pixelY1 = pixelY * pixelScale;
    	
    	float padding = 0.0F;
    	if(debug)
    	{
    		padding = 2.0F;
    	}
    	
    	// The destination spans width*2 grid units, so each source pixel becomes 2×pixelScale
    	// canvas pixels.
    	int pixelX2 = (int)((pixelX + width * 2.0F + padding) * pixelScale);
    	int pixelY2 = (int)((padding + (pixelY + height * 2.0F)) * pixelScale);
    	
        if(debug){
        	System.out.println("draw:" + "sx:" + x + ",sy:" + y + ",sw:" + width + ",sh:" +  height + ",dx:" + pixelX + ",dy:" +pixelY + ",scale:" + pixelScale);
        	System.out.println("draw2:" + "dx1:" + pixelX1 + ",dy1:" +pixelY1 + ",dx2:" + pixelX2 + ",dy2:" +pixelY2);
        }
        
        
        // Mirroring builds a horizontally flipped copy of just the source region and then draws
        // that whole copy; the copy is recycled right after drawing.
        if(reverse) {
			Matrix matrix = new Matrix();
			matrix.postScale(-1,1);   //镜像水平翻转
			// A -1 x-scale keeps the region's width and height, which is why the source rectangle
			// below starts at (0, 0).
			Bitmap mirrored = Bitmap.createBitmap(bitmap, x,y,width,height, matrix,true);
			
			canvas.drawBitmap(mirrored, new Rect(0,0, width,height), new Rect(pixelX1,pixelY1, pixelX2, pixelY2), null);
			mirrored.recycle();
        	
        }else{
        	
        	canvas.drawBitmap(bitmap, new Rect(x, y, x+width, y+height), new Rect(pixelX1, pixelY1, pixelX2, pixelY2), null);
        }
        
    }

    /**
     * Faces that the switch does not place, such as TOP and BOTTOM of limbs and the torso, keep x
     * at -1 and are not drawn.
     */
    public void drawFace(Canvas graphics, Bitmap skin, int pixelScale, FaceType ft) {
        int x = -1;
        int y = -1;

        boolean needFlip = false;

        int legacy = 0;
        // Skins 32 pixels tall or shorter count as the old layout here, judged from the bitmap
        // rather than from legacyLayout; this only decides whether left arms and legs are mirrored
        // below.
        if (skin.getHeight() <= 32) legacy = 1;

        FaceQuad fq = this.getFace(ft);

        // A part without this face logs at verbose level and draws nothing.
        if (fq == null) {
            Log.v(TAG, "no face for type="+ft);
            return;
        }

        int width = fq.getWidth();
        int height = fq.getHeight();

        // Positions are grid units that drawRegion multiplies by pixelScale; a limb's front and
        // back swap sides between left and right parts, for example ARM_LEFT front at x 25 and
        // ARM_RIGHT front at x 1.
        switch (this.getPartType()) {
            case ARMOR_BODY: {
                if ((fq.getFace() == FaceType.FRONT) || (fq.getFace() == FaceType.BACK)) {
                    x = 8;
                    y = 17;
                } else if ((fq.getFace() == FaceType.RIGHT) || (fq.getFace() == FaceType.LEFT)) {
                    x = 12;
                    y = 17;

                }
            } break;

            case ARMOR_ARM_LEFT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 24;
                    y = 17;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 0;
                    y = 17;

                } else if (fq.getFace() == FaceType.RIGHT) {
                    x = 12;
                    y = 17;
                }

            } break;

            case ARMOR_ARM_RIGHT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 0;
                    y = 17;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 24;
                    y = 17;

                } else if (fq.getFace() == FaceType.LEFT) {
                    x = 12;
                    y = 17;

                }

            } break;

            case ARMOR_LEG_LEFT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 16;
                    y = 41;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 8;
                    y = 41;

                } else if (fq.getFace() == FaceType.RIGHT) {
                    x = 12;
                    y = 41;
                }

            } break;

            case ARMOR_LEG_RIGHT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 8;
                    y = 41;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 16;
                    y = 41;

                } else if (fq.getFace() == FaceType.LEFT) {
                    x = 12;
                    y = 41;
                }

            } break;

            // Every helmet face goes to (8, 1) and every head face to (9, 2), so several faces
            // drawn in turn land on top of each other.
            case HELMET: {
                x = 8;
                y = 1;
                if ((fq.getFace() == FaceType.LEFT) || (fq.getFace() == FaceType.RIGHT)) {
                    needFlip = false;
                }
            } break;

            case HEAD: {
                x = 9;
                y = 2;
                if ((fq.getFace() == FaceType.LEFT) || (fq.getFace() == FaceType.RIGHT)) {
                    needFlip = false;
                }
            } break;

            case ARM_LEFT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 25;
                    y = 18;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 1;
                    y = 18;

                } else if (fq.getFace() == FaceType.RIGHT) {
                    x = 13;
                    y = 18;
                }

                // Left arms are mirrored only on skins at most 32 pixels tall; on taller skins
                // they are drawn as stored.
                if(legacy == 1) {
                    needFlip = true;
                }
            } break;

            case ARM_RIGHT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 1;
                    y = 18;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 25;
                    y = 18;

                } else if (fq.getFace() == FaceType.LEFT) {
                    x = 13;
                    y = 18;

                }

            } break;

            // Front and back share (9, 18), and left and right share (13, 18).
            case BODY: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 9;
                    y = 18;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 9;
                    y = 18;

                } else if (fq.getFace() == FaceType.LEFT) {
                    x = 13;
                    y = 18;

                } else if (fq.getFace() == FaceType.RIGHT) {
                    x = 13;
                    y = 18;
                }

            } break;

            case LEG_LEFT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 17;
                    y = 42;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 9;
                    y = 42;

                } else if (fq.getFace() == FaceType.RIGHT) {
                    x = 13;
                    y = 42;
                }
                // Like the left arm, the left leg is mirrored only on skins at most 32 pixels
                // tall.
                if(legacy == 1) {
                    needFlip = true;
                }

            } break;

            case LEG_RIGHT: {
                if (fq.getFace() == FaceType.FRONT) {
                    x = 9;
                    y = 42;

                } else if (fq.getFace() == FaceType.BACK) {
                    x = 17;
                    y = 42;

                } else if (fq.getFace() == FaceType.LEFT) {
                    x = 13;
                    y = 42;
                }

            } break;
        }

        // x stays -1 only when no case above placed this face, so that value serves as the skip
        // marker.
        if (x != -1) {
            drawRegion(skin, graphics, fq.getU(), fq.getV(), width, height, x, y, pixelScale, needFlip);
        }

    }

    public void setPartType(BodyPartType partType) {
        this.partType = partType;
    }

    /**
     * Appends without checking for an existing face of the same type, and getFace keeps returning
     * the first one added.
     */
    public void addFace(FaceType face, int u, int v, int width, int height) {
        this.faces.add(new FaceQuad(face, u, v, width, height));
    }

    /**
     * Null children are dropped without notice.
     */
    public void addChild(BodyPart child) {
        if (child != null) {
            this.children.add(child);
        }
    }

    /**
     * Stores the given list reference itself, so later addChild calls write into the caller's
     * list.
     */
    public void setChildren(List<BodyPart> children) {
        this.children = children;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public List<FaceQuad> getFaces() {
        return this.faces;
    }

    /**
     * Replaces the list that defineFaces filled; getFace, drawFace and getUvCoords read from the
     * new list afterwards.
     */
    public void setFaces(List<FaceQuad> faces) {
        this.faces = faces;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public BodyPartType getPartType() {
        return this.partType;
    }

    /**
     * Returns six rows of eight floats, each row holding the four corner (u, v) pairs of one face
     * divided by the sheet size, in the order the faces were added; rows past faces.size() stay
     * all zero. The unflipped order is top-left, top-right, bottom-right, bottom-left, so the
     * 64x64 head front at (8, 8, 8, 8) gives 0.125, 0.125, 0.25, 0.125, 0.25, 0.25, 0.125, 0.25.
     */
    public float[][] getUvCoords() {
        float[][] ret = new float[6][8];
        List<FaceQuad> faces = this.getFaces();


        int dim1 = 64;
        int dim2 = 64;

        // The legacy sheet is half as tall, so v is divided by 32; a v of 20 maps to 0.625 instead
        // of 0.3125.
        if (this.legacyLayout) {
            dim1 = 64;
            dim2 = 32;
        }

        // for all maximum six faces of a sheet
        for (int i = 0; i < faces.size(); i++) {
            boolean flipu = false, flipv = false;
            FaceQuad fq = faces.get(i);
            BodyPartType bpt = this.getPartType();

            int u = fq.getU();
            int v = fq.getV();
            int width = fq.getWidth();
            int height = fq.getHeight();
            float[] coords = new float[8];

            float p1, p2, p3,p4,p5,p6,p7,p8;

            // Legacy left arms and legs get a left-right mirror of their corners.
            if (this.legacyLayout && (bpt == BodyPartType.LEG_LEFT || bpt == BodyPartType.ARM_LEFT)) {
                flipu = true;
            }

            // Bottom faces set both flags, and legacy left limbs then clear flipu, leaving only
            // flipv.
            if (fq.getFace() == FaceType.BOTTOM) {
                flipu = flipv = true;
                if (this.legacyLayout && (bpt == BodyPartType.LEG_RIGHT || bpt == BodyPartType.ARM_RIGHT)) {
                    flipu = flipv = true;
                } else if (this.legacyLayout && (bpt == BodyPartType.LEG_LEFT || bpt == BodyPartType.ARM_LEFT)) {
                    flipu = false;
                }
            }

            // With both flags set, the corners are listed bottom-left, bottom-right, top-right,
            // top-left, which mirrors the face top to bottom.
            if(flipu && flipv) {   //颠倒+翻转
                p7 = (float) u /dim1; p8 = (float) v /dim2;
                p5 = (float) (u + width) /dim1; p6 = (float) v /dim2;
                p3 = (float) (u + width) /dim1; p4 = (float) (v + height) /dim2;
                p1 = (float) u /dim1; p2 = (float) (v + height) /dim2;

            }else if (flipu) {   //翻转
                // flipu alone lists top-right, top-left, bottom-left, bottom-right, a left-right
                // mirror; for the legacy left arm front (44, 20, 4, 12) the first pair is 48/64 =
                // 0.75 and 20/32 = 0.625.
                p3 = (float) u /dim1; p4 = (float) v /dim2;
                p1 = (float) (u + width) /dim1; p2 = (float) v /dim2;
                p7 = (float) (u + width) /dim1; p8 = (float) (v + height) /dim2;
                p5 = (float) u /dim1; p6 = (float) (v + height) /dim2;
            }else if (flipv) {   //颠倒
                // flipv alone lists bottom-right, bottom-left, top-left, top-right, which turns
                // the face half a turn.
                p5 = (float) u /dim1; p6 = (float) v /dim2;
                p7 = (float) (u + width) /dim1; p8 = (float) v /dim2;
                p1 = (float) (u + width) /dim1; p2 = (float) (v + height) /dim2;
                p3 = (float) u /dim1; p4 = (float) (v + height) /dim2;
            }else {   //正常
                p1 = (float) u /dim1; p2 = (float) v /dim2;
                p3 = (float) (u + width) /dim1; p4 = (float) v /dim2;   //右上角
                p5 = (float) (u + width) /dim1; p6 = (float) (v + height) /dim2;   //右下角
                p7 = (float) u /dim1; p8 = (float) (v + height) /dim2;  //左下角
            }

            coords[0] = p1;
            coords[1] = p2;
            coords[2] = p3;
            coords[3] = p4;
            coords[4] = p5;
            coords[5] = p6;
            coords[6] = p7;
            coords[7] = p8;

        ret[i] = coords;
       }

        return ret;
    }

}
