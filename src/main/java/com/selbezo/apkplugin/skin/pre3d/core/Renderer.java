package com.selbezo.apkplugin.skin.pre3d.core;

import android.opengl.GLSurfaceView;

import com.selbezo.apkplugin.skin.pre3d.vos.Color4;
import com.selbezo.apkplugin.skin.pre3d.vos.LightSetup;
import com.selbezo.apkplugin.skin.pre3d.vos.SkinRenderState;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a SceneHolder with the GL10 that the surface hands in, and has the scene build and move its
 * model.
 */
public class Renderer implements GLSurfaceView.Renderer {

	/**
	 * The camera sits on +z and looks at the origin; the figure, 1.65 units from its centre at the
	 * most, stays inside FIGURE_RADIUS of it.
	 */
	private static final float CAMERA_DISTANCE = 6f;
	private static final float FIGURE_RADIUS = 2f;
	private static final float NEAR = 1f;
	private static final float FAR = 20f;

	private final SceneHolder scene;
	private final TextureManager textureManager = new TextureManager();

	public Renderer(SceneHolder scene) {
		this.scene = scene;
	}

	public TextureManager textureManager() {
		return textureManager;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		textureManager.reset(gl);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
		gl.glEnable(GL10.GL_NORMALIZE);
		// Transparent texels are dropped, so an overlay box doesn't hide the layer under it.
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glAlphaFunc(GL10.GL_GREATER, 0f);
		gl.glEnable(GL10.GL_BLEND);
		// Bitmaps are uploaded with premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		scene.init();
		// The scene's lights come with its model; set with no transform, they stay with the camera.
		for (int i = 0; i < scene.lights().size(); i++) {
			LightSetup light = scene.lights().get(i);
			gl.glEnable(GL10.GL_LIGHT0 + i);
			gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_AMBIENT, light.ambient, 0);
			gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_DIFFUSE, light.diffuse, 0);
			gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_POSITION, light.position, 0);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		float aspect = (float) width / height;
		// The figure's radius fits the shorter side of the surface.
		float top = NEAR * FIGURE_RADIUS / CAMERA_DISTANCE / Math.min(1f, aspect);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-top * aspect, top * aspect, -top, top, NEAR, FAR);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		scene.update();
		Color4 background = scene.backgroundColor();
		gl.glClearColor(background.r / 255f, background.g / 255f, background.b / 255f, background.a / 255f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		gl.glTranslatef(0f, 0f, -CAMERA_DISTANCE);
		for (ModelPart part : scene.children()) {
			draw(gl, part);
		}
	}

	private void draw(GL10 gl, ModelPart part) {
		gl.glPushMatrix();
		gl.glTranslatef(part.position().x, part.position().y, part.position().z);
		gl.glRotatef(part.rotation().x, 1f, 0f, 0f);
		gl.glRotatef(part.rotation().y, 0f, 1f, 0f);
		gl.glRotatef(part.rotation().z, 0f, 0f, 1f);
		gl.glScalef(part.scale().x, part.scale().y, part.scale().z);
		if (part.points() != null) {
			if (part.textures().isEmpty()) {
				gl.glDisable(GL10.GL_TEXTURE_2D);
			} else {
				SkinRenderState texture = part.textures().get(0);
				gl.glEnable(GL10.GL_TEXTURE_2D);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textureManager.id(texture.textureName));
				// Skins are pixel art: no smoothing between texels.
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, texture.repeatU ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, texture.repeatV ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE);
			}
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, part.points());
			gl.glNormalPointer(GL10.GL_FLOAT, 0, part.normals());
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, part.uvs());
			gl.glDrawElements(GL10.GL_TRIANGLES, part.faces().indexCount(), GL10.GL_UNSIGNED_SHORT, part.faces().buffer());
		}
		for (ModelPart child : part.children()) {
			draw(gl, child);
		}
		gl.glPopMatrix();
	}
}
