package com.selbezo.apkplugin.skin.pre3d.objectPrimitives;

import com.selbezo.apkplugin.skin.pre3d.BitmapLoader;
import com.selbezo.apkplugin.skin.pre3d.core.ModelPart;

/**
 * A box centred on its origin. Row i of the UVs covers face i in the order FRONT, RIGHT, BACK,
 * LEFT, TOP, BOTTOM (see BodyPart.getUvCoords), each row four corners top-left, top-right,
 * bottom-right, bottom-left of its texture region.
 */
public class BoxPrimitive extends ModelPart {

	/**
	 * Per face, the signs of x, y, z at the corners top-left, top-right, bottom-right, bottom-left
	 * as seen from outside, so no picture is mirrored. FRONT is +z, towards the viewer at the start,
	 * and RIGHT is +x, the viewer's right.
	 */
	private static final int[][] CORNERS = {
			{-1, 1, 1, 1, 1, 1, 1, -1, 1, -1, -1, 1},
			{1, 1, 1, 1, 1, -1, 1, -1, -1, 1, -1, 1},
			{1, 1, -1, -1, 1, -1, -1, -1, -1, 1, -1, -1},
			{-1, 1, -1, -1, 1, 1, -1, -1, 1, -1, -1, -1},
			{-1, 1, -1, 1, 1, -1, 1, 1, 1, -1, 1, 1},
			{-1, -1, 1, 1, -1, 1, 1, -1, -1, -1, -1, -1}};
	private static final int[][] NORMALS = {{0, 0, 1}, {1, 0, 0}, {0, 0, -1}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}};

	public BoxPrimitive(float width, float height, float depth, float[][] uvRows) {
		float[] half = {width / 2, height / 2, depth / 2};
		float[] points = new float[6 * 4 * 3];
		float[] normals = new float[6 * 4 * 3];
		float[] uvs = new float[6 * 4 * 2];
		for (int face = 0; face < 6; face++) {
			for (int corner = 0; corner < 4; corner++) {
				int vertex = face * 4 + corner;
				for (int axis = 0; axis < 3; axis++) {
					points[vertex * 3 + axis] = CORNERS[face][corner * 3 + axis] * half[axis];
					normals[vertex * 3 + axis] = NORMALS[face][axis];
				}
				uvs[vertex * 2] = uvRows[face][corner * 2];
				uvs[vertex * 2 + 1] = uvRows[face][corner * 2 + 1];
			}
			// The corners run clockwise seen from outside; addQuadIndices makes counter-clockwise
			// triangles of them, which GL takes as front faces.
			BitmapLoader.addQuadIndices(this, face * 4, face * 4 + 1, face * 4 + 2, face * 4 + 3);
		}
		setVertices(points, normals, uvs);
	}
}
