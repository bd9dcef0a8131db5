/*
 * Describes the right leg with fixed face rectangles in the leg area spanning y 16 to 32, whatever
 * flag was passed, plus a separately settable isLeft flag.
 */
package com.selbezo.apkplugin.skin.lib;

/**
 * 代表了一个玩家的右腿
 * 
 */
public class BodyPartRightLeg extends BodyPart {

	public BodyPartRightLeg() {
		super(BodyPartType.LEG_RIGHT);
	}

	public BodyPartRightLeg(BodyPart child) {
		super(BodyPartType.LEG_RIGHT);
		addChild(child);
	}

	public BodyPartRightLeg(boolean isSingleSkin) {
		super(BodyPartType.LEG_RIGHT, isSingleSkin);
	}

	@Override
	public void setupCoords() {
		setupFace(FaceType.FRONT, 4, 20, 4, 12);
		setupFace(FaceType.RIGHT, 8, 20, 4, 12);
		setupFace(FaceType.BACK, 12, 20, 4, 12);
		setupFace(FaceType.LEFT, 0, 20, 4, 12);
		setupFace(FaceType.TOP, 4, 16, 4, 4);
		setupFace(FaceType.BOTTOM, 8, 16, 4, 4);
	}
	public boolean isLeft(){
		return isLeft;
	}

	public void setLeft(boolean isLeft){
		this.isLeft = isLeft;
	}
	/**
	 * Defaults to false, and setupCoords does not read it.
	 */
	boolean isLeft;
}
