package com.selbezo.apkplugin.skin.pre3d.core;

import com.selbezo.apkplugin.skin.pre3d.vos.Color4;
import com.selbezo.apkplugin.skin.pre3d.vos.LightSetup;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity's scene: background colour, lights and top-level parts. The Renderer drives it from
 * the GL thread.
 */
public class SceneHolder {

	private final RendererActivity activity;
	private final Color4 backgroundColor = new Color4();
	private final List<LightSetup> lights = new ArrayList<LightSetup>();
	private final List<ModelPart> children = new ArrayList<ModelPart>();

	public SceneHolder(RendererActivity activity) {
		this.activity = activity;
	}

	public Color4 backgroundColor() { return backgroundColor; }
	public List<LightSetup> lights() { return lights; }
	public List<ModelPart> children() { return children; }

	public void addChild(ModelPart part) {
		children.add(part);
	}

	/**
	 * On a new GL surface the activity builds its model anew, so an old one is dropped first.
	 */
	void init() {
		children.clear();
		lights.clear();
		activity.buildModel();
	}

	/**
	 * Before each frame the activity moves its model.
	 */
	void update() {
		activity.animate();
	}
}
