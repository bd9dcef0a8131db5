/*
 * Holds static references to an Android Context, a Renderer and a SceneHolder, so other classes
 * can reach them without having them passed in. Each getter returns null until its setter runs.
 * textureManager throws a NullPointerException while no renderer is set.
 */
package com.selbezo.apkplugin.skin.pre3d;

import android.content.Context;

import com.selbezo.apkplugin.skin.pre3d.core.Renderer;
import com.selbezo.apkplugin.skin.pre3d.core.SceneHolder;
import com.selbezo.apkplugin.skin.pre3d.core.TextureManager;

public class EngineGlobals {

	// ===========================================================
	// Fields
	// ===========================================================

	private static Context context;
	/**
	 * BitmapLoader.loadBitmapResource reads this value, so it must be set before that call.
	 */
	public static Context getContext(){return context;}
	public static void setContext(Context context){EngineGlobals.context=context;}

	private static Renderer renderer;
	private static SceneHolder scene;

	// ===========================================================
	// Getters / Setters
	// ===========================================================

	public static void setRenderer(Renderer rendererObject){EngineGlobals.renderer = rendererObject;}
	public static void setScene(SceneHolder sceneObject){EngineGlobals.scene = sceneObject;}
	
	public static Renderer getRenderer(){return renderer;}
	public static SceneHolder getScene(){return scene;}
	/**
	 * The textures of the renderer set last: each Renderer has its own.
	 */
	public static TextureManager textureManager(){return renderer.textureManager();}
}
