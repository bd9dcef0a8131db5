/*
 * Defines one public string constant, TAG, set to Min3D.
 */
package com.selbezo.apkplugin.skin.pre3d;

public class Min3DConfig{

	// ===========================================================
	// Constants
	// ===========================================================
	public static final String TAG = "Min3D";
}
