package com.selbezo.apkplugin.skin.pre3d.vos;

/**
 * An x, y, z triple: a part's position, its rotation in degrees about each axis, or its scale.
 */
public class Number3d {

	public float x;
	public float y;
	public float z;

	public Number3d(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
