package com.selbezo.apkplugin.skin.pre3d.vos;

/**
 * A colour with components from 0 to 255.
 */
public class Color4 {

	public int r;
	public int g;
	public int b;
	public int a;

	/**
	 * Takes 0xAARRGGBB; only the low 32 bits count, so -1073741824L is black with alpha 0xC0.
	 */
	public void setAll(long argb) {
		a = (int) (argb >> 24) & 0xFF;
		r = (int) (argb >> 16) & 0xFF;
		g = (int) (argb >> 8) & 0xFF;
		b = (int) argb & 0xFF;
	}
}
