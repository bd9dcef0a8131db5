/*
 * Names the six faces of a box part and rotates among the four side faces.
 */
package com.selbezo.apkplugin.skin.lib;

public enum FaceType {
	FRONT(0),
	LEFT(1),
	RIGHT(2),
	TOP(3),
	BOTTOM(4),
	BACK(5);

	private Integer code = 0;
	
	private FaceType(Integer i){
		code = i;
	}
	
	/**
	 * Returns face type after rotating direction
	 * @param clockwise whether rotating clockwise or not
	 */
	public static FaceType next(FaceType f, boolean clockwise){
		// Clockwise goes FRONT, RIGHT, BACK, LEFT and back to FRONT; the other direction runs the
		// reverse.
		if (clockwise){
			if (f == FaceType.FRONT)
				return FaceType.RIGHT;
			else if (f == FaceType.RIGHT)
				return FaceType.BACK;
			else if (f == FaceType.BACK)
				return FaceType.LEFT;
			else if (f == FaceType.LEFT)
				return FaceType.FRONT;
		}else{
			if (f == FaceType.FRONT)
				return FaceType.LEFT;
			else if (f == FaceType.LEFT)
				return FaceType.BACK;
			else if (f == FaceType.BACK)
				return FaceType.RIGHT;
			else if (f == FaceType.RIGHT)
				return FaceType.FRONT;
			
		}
		
		// TOP, BOTTOM and null all reach this line and return FRONT in either direction.
		return FaceType.FRONT;  //default
	}
	
	
}
