package com.selbezo.apkplugin.skin.pre3d.core;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Maps texture names to the GL textures of one Renderer's surface.
 */
public class TextureManager {

	private final HashMap<String, Integer> ids = new HashMap<String, Integer>();
	private GL10 gl;

	/**
	 * A new GL surface holds none of the old textures: they are forgotten, and uploads go to gl.
	 */
	void reset(GL10 gl) {
		this.gl = gl;
		ids.clear();
	}

	public boolean contains(String name) {
		return ids.containsKey(name);
	}

	/**
	 * Uploads the bitmap at once, so the caller may recycle it right after, and maps the name to
	 * the new texture. Runs on the GL thread.
	 */
	public void addTexture(Bitmap bitmap, String name, boolean generateMipMap) {
		int[] id = new int[1];
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		if (generateMipMap) {
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
		}
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		ids.put(name, id[0]);
	}

	/**
	 * The GL texture under the name, or 0 (none) for a name never added.
	 */
	int id(String name) {
		Integer id = ids.get(name);
		return id == null ? 0 : id;
	}
}
