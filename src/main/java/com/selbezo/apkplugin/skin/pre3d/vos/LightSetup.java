package com.selbezo.apkplugin.skin.pre3d.vos;

/**
 * A light that the scene holds: white, directional, from above the viewer's right shoulder.
 */
public class LightSetup {

	public final float[] ambient = {0.4f, 0.4f, 0.4f, 1f};
	public final float[] diffuse = {0.7f, 0.7f, 0.7f, 1f};
	/**
	 * Direction towards the light in eye space; w 0 makes it directional.
	 */
	public final float[] position = {0.3f, 0.5f, 1f, 0f};
}
