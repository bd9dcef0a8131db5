package com.selbezo.apkplugin.skin.pre3d.core;

import com.selbezo.apkplugin.skin.pre3d.vos.Number3d;
import com.selbezo.apkplugin.skin.pre3d.vos.SkinRenderState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A part of the scene: a triangle mesh with its position, rotation (degrees about x, y and z) and
 * scale, the textures it draws with, and child parts drawn inside its transform.
 */
public class ModelPart {

	private final Number3d position = new Number3d(0, 0, 0);
	private final Number3d rotation = new Number3d(0, 0, 0);
	private final Number3d scale = new Number3d(1, 1, 1);
	private final List<ModelPart> children = new ArrayList<ModelPart>();
	private final List<SkinRenderState> textures = new ArrayList<SkinRenderState>();
	private final Faces faces = new Faces();
	private FloatBuffer points;
	private FloatBuffer normals;
	private FloatBuffer uvs;

	public Number3d position() { return position; }
	public Number3d rotation() { return rotation; }
	public Number3d scale() { return scale; }
	public List<SkinRenderState> textures() { return textures; }
	public Faces faces() { return faces; }
	public List<ModelPart> children() { return children; }

	public void addChild(ModelPart child) {
		children.add(child);
	}

	/**
	 * Vertex i has x, y, z at 3i of points and normals and u, v at 2i of uvs.
	 */
	protected void setVertices(float[] points, float[] normals, float[] uvs) {
		this.points = nativeBuffer(points);
		this.normals = nativeBuffer(normals);
		this.uvs = nativeBuffer(uvs);
	}

	/** Null for a part with no mesh of its own. */
	public FloatBuffer points() { return points; }
	public FloatBuffer normals() { return normals; }
	public FloatBuffer uvs() { return uvs; }

	/**
	 * GL reads vertex data only from direct buffers in native byte order.
	 */
	private static FloatBuffer nativeBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * The mesh's triangles, three vertex indices each.
	 */
	public static class Faces {

		private short[] indices = new short[0];
		private ShortBuffer buffer;

		public void add(short a, short b, short c) {
			int size = indices.length;
			indices = Arrays.copyOf(indices, size + 3);
			indices[size] = a;
			indices[size + 1] = b;
			indices[size + 2] = c;
			buffer = null;
		}

		public int indexCount() {
			return indices.length;
		}

		public ShortBuffer buffer() {
			if (buffer == null) {
				buffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
				buffer.put(indices).position(0);
			}
			return buffer;
		}
	}
}
