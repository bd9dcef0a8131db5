package com.selbezo.apkplugin.skin.pre3d.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;

/**
 * Base of an activity that shows a SceneHolder on a GLSurfaceView. The subclass sets the fields in
 * its onCreate.
 */
public abstract class RendererActivity extends Activity {

	protected GLSurfaceView glSurfaceView;
	protected SceneHolder scene;
	protected Handler initSceneHandler;
	protected Handler updateSceneHandler;

	/**
	 * Configures glSurfaceView; called before its renderer is set.
	 */
	protected abstract void setupSurface();

	/**
	 * Adds the parts to the scene; runs on the GL thread when the surface is created.
	 */
	public abstract void buildModel();

	/**
	 * Moves the parts; runs on the GL thread before each frame.
	 */
	public abstract void animate();

	/**
	 * glSurfaceView is null once finish has cleared it, as when a skin can't be read.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (glSurfaceView != null) {
			glSurfaceView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (glSurfaceView != null) {
			glSurfaceView.onPause();
		}
	}
}
