/*
 * Builds a 2×4×6 box with the head's uv regions, then checks which texel each face corner gets and
 * that every triangle faces outward. Its corners sit at ±1, ±2, ±3, so the box is centred on the
 * origin. uvAt finds a corner by both position and normal, because each corner appears once for
 * every face it belongs to.
 */
package com.selbezo.apkplugin.skin.pre3d.objectPrimitives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.selbezo.apkplugin.skin.lib.HeadPart;

import org.junit.Test;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BoxPrimitiveTest {

    /** The uv of the vertex at (x, y, z) on the face whose outward normal is n. */
    private static float[] uvAt(BoxPrimitive box, float[] n, float x, float y, float z) {
        FloatBuffer points = box.points();
        FloatBuffer normals = box.normals();
        // There are 24 vertices: six faces of four corners, each with its own normal and uv.
        // Points and normals hold three floats per vertex and uvs hold two.
        for (int i = 0; i < 24; i++) {
            if (points.get(i * 3) == x && points.get(i * 3 + 1) == y && points.get(i * 3 + 2) == z
                    && normals.get(i * 3) == n[0] && normals.get(i * 3 + 1) == n[1] && normals.get(i * 3 + 2) == n[2]) {
                // Multiplying by 64 turns 0..1 uvs into texels of a 64-wide skin.
                return new float[] {box.uvs().get(i * 2) * 64, box.uvs().get(i * 2 + 1) * 64};
            }
        }
        throw new AssertionError("no such vertex");
    }

    @Test
    public void headBoxShowsEachRegionUnmirroredOnItsSide() {
        // On the 64-wide skin the head's front is the 8×8 region from (8, 8), the right side from
        // (16, 8), the back from (24, 8), the left from (0, 8) and the top from (8, 0). Corner
        // (-1, 2, 3) lands on (8, 8) on the front, left and top faces alike, so their shared edges
        // line up in texture space.
        BoxPrimitive box = new BoxPrimitive(2, 4, 6, new HeadPart(false).getUvCoords());
        float[] front = {0, 0, 1}, right = {1, 0, 0}, back = {0, 0, -1}, left = {-1, 0, 0}, top = {0, 1, 0};

        assertArrayEquals(new float[] {8, 8}, uvAt(box, front, -1, 2, 3), 0);
        assertArrayEquals(new float[] {16, 16}, uvAt(box, front, 1, -2, 3), 0);
        assertArrayEquals(new float[] {16, 8}, uvAt(box, right, 1, 2, 3), 0);
        assertArrayEquals(new float[] {24, 16}, uvAt(box, right, 1, -2, -3), 0);
        assertArrayEquals(new float[] {24, 8}, uvAt(box, back, 1, 2, -3), 0);
        assertArrayEquals(new float[] {32, 16}, uvAt(box, back, -1, -2, -3), 0);
        assertArrayEquals(new float[] {0, 8}, uvAt(box, left, -1, 2, -3), 0);
        assertArrayEquals(new float[] {8, 8}, uvAt(box, left, -1, 2, 3), 0);
        assertArrayEquals(new float[] {8, 8}, uvAt(box, top, -1, 2, 3), 0);
        assertArrayEquals(new float[] {16, 0}, uvAt(box, top, 1, 2, -3), 0);

        // Every triangle winds counter-clockwise seen from outside, as GL's front faces do.
        ShortBuffer faces = box.faces().buffer();
        // Steps one triangle, three indices, at a time.
        for (int t = 0; t < box.faces().indexCount(); t += 3) {
            float[][] v = new float[3][];
            for (int k = 0; k < 3; k++) {
                int i = faces.get(t + k);
                v[k] = new float[] {box.points().get(i * 3), box.points().get(i * 3 + 1), box.points().get(i * 3 + 2)};
            }
            float[] a = {v[1][0] - v[0][0], v[1][1] - v[0][1], v[1][2] - v[0][2]};
            float[] b = {v[2][0] - v[0][0], v[2][1] - v[0][1], v[2][2] - v[0][2]};
            // The cross product of two edges points toward the side from which the triangle looks
            // counter-clockwise. Its dot product with the first vertex's outward normal must
            // therefore be positive.
            float[] cross = {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
            int n = faces.get(t) * 3;
            float outward = cross[0] * box.normals().get(n) + cross[1] * box.normals().get(n + 1) + cross[2] * box.normals().get(n + 2);
            assertTrue(outward > 0);
        }
    }
}
