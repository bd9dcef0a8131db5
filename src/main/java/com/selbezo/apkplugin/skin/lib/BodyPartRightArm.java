/*
 * Describes the right arm; setupCoords gives its six faces rectangles in the skin image, choosing
 * narrower ones when the part was built with the slim-arms flag.
 */
package com.selbezo.apkplugin.skin.lib;

/**
 * 代表了一个玩家的右臂
 */
public class BodyPartRightArm extends BodyPart {

	public BodyPartRightArm() {
		super(BodyPartType.ARM_RIGHT);
	}
	
	public BodyPartRightArm(BodyPart child){
		super (BodyPartType.ARM_RIGHT);
		addChild(child);
	}

	public BodyPartRightArm(boolean isSingleSkin) {
		super(BodyPartType.ARM_RIGHT, isSingleSkin);
	}

	public BodyPartRightArm(boolean isSingleSkin, boolean isSlimArmedSkin) {
		super(BodyPartType.ARM_RIGHT, isSingleSkin, isSlimArmedSkin);
	}

	@Override
	public void setupCoords() {
		// Slim arms are 3 wide instead of 4 on FRONT, BACK, TOP and BOTTOM, so each following face
		// shifts left: RIGHT starts at 47 instead of 48, BACK at 51 instead of 52, BOTTOM at 47
		// instead of 48.
		if (this.isSlimArmedSkin) {
			setupFace(FaceType.FRONT, 44, 20, 3, 12);
			setupFace(FaceType.RIGHT, 47, 20, 4, 12);
			setupFace(FaceType.BACK, 51, 20, 3, 12);
			setupFace(FaceType.LEFT, 40, 20, 4, 12);
			setupFace(FaceType.TOP, 44, 16, 3, 4);
			setupFace(FaceType.BOTTOM, 47, 16, 3, 4);
		}
		else {
			setupFace(FaceType.FRONT, 44, 20, 4, 12);
			setupFace(FaceType.RIGHT, 48, 20, 4, 12);
			setupFace(FaceType.BACK, 52, 20, 4, 12);
			setupFace(FaceType.LEFT, 40, 20, 4, 12);
			setupFace(FaceType.TOP, 44, 16, 4, 4);
			setupFace(FaceType.BOTTOM, 48, 16, 4, 4);
		}
	}
}
