/*
 * Lays out the head as six 8 by 8 faces, then clears the render-children setting once the faces
 * are placed.
 */
package com.selbezo.apkplugin.skin.lib;

public class BodyPartHead extends BodyPart {
	public BodyPartHead() {
		super(BodyPartType.HEAD);
	}

	public BodyPartHead(BodyPart bp) {
		super(BodyPartType.HEAD);
		addChild(bp);
	}

	public BodyPartHead(boolean isSingleModel) {
		super(BodyPartType.HEAD, isSingleModel);
	}

	@Override
	public void setupCoords() {
		// The sides sit at x 0, 8, 16 and 24 in row 8; top and bottom fill row 0.
		setupFace(FaceType.FRONT, 8, 8, 8, 8);
		setupFace(FaceType.RIGHT, 16, 8, 8, 8);
		setupFace(FaceType.BACK, 24, 8, 8, 8);
		setupFace(FaceType.LEFT, 0, 8, 8, 8);
		setupFace(FaceType.TOP, 8, 0, 8, 8);
		setupFace(FaceType.BOTTOM, 16, 0, 8, 8);
		setRenderChildren(false);
	}
}
