package com.selbezo.apkplugin.skin.pre3d.vos;

/**
 * How a part draws a texture: the name it was added under in the texture manager, and whether u
 * and v repeat past 0..1 or are clamped to the edge.
 */
public class SkinRenderState {

	public String textureName;
	public boolean repeatU = true;
	public boolean repeatV = true;

	public SkinRenderState(String textureName) {
		this.textureName = textureName;
	}
}
