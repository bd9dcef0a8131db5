/*
 * Describes the left leg; setupCoords gives each of its six faces a rectangle of the skin image,
 * choosing the region by the single-layout flag set through the parent constructor.
 */
package com.selbezo.apkplugin.skin.lib;

/**
 * 代表了一个玩家的左腿
 */
public class BodyPartLeftLeg extends BodyPart {

	public BodyPartLeftLeg(){
		super(BodyPartType.LEG_LEFT);
	}
	
	public BodyPartLeftLeg(BodyPart child){
		super (BodyPartType.LEG_LEFT);
		addChild(child);
	}

	public BodyPartLeftLeg( boolean isSingleSkin) {
		super (BodyPartType.LEG_LEFT, isSingleSkin);
	}

	@Override
	public void setupCoords(){
		// Single-layout faces use the same leg area as BodyPartRightLeg with the RIGHT and LEFT
		// offsets swapped; otherwise they come from the area starting at x 16, y 48.
		if (isSingleSkin) {
			setupFace(FaceType.FRONT,  4, 20, 4, 12);
			setupFace(FaceType.RIGHT,  0, 20, 4, 12);
			setupFace(FaceType.BACK,  12, 20, 4, 12);
			setupFace(FaceType.LEFT, 8, 20, 4, 12);
			setupFace(FaceType.TOP, 4, 16,  4, 4);
			setupFace(FaceType.BOTTOM, 8, 16, 4, 4);
		}
		else {
			setupFace(FaceType.FRONT, 20, 52, 4, 12);
			setupFace(FaceType.RIGHT, 24, 52, 4, 12);
			setupFace(FaceType.BACK,  28, 52, 4, 12);
			setupFace(FaceType.LEFT,  16, 52, 4, 12);
			setupFace(FaceType.TOP,   20, 48, 4, 4);
			setupFace(FaceType.BOTTOM,   24, 48, 4, 4);
		}		
	}
	
}
