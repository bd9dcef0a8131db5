/*
 * Checks how ModelParser turns skin sources into geometry. A bare PNG path falls back to bundled
 * humanoid JSON, and a zip pack yields its own geometry.json and skin.png. parseGeometry picks one
 * geometry by texture height and merges a "child:parent" key onto its parent's bones.
 * UvMapper.computeUvs is checked against hand-unwrapped texel boxes. Tests build packs as temp
 * zips and read them through openJsonStream, readText and openPngStream, and the parser's cache is
 * cleared after each test so each one starts from an empty cache.
 */
package com.selbezo.apkplugin.skin.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.selbezo.apkplugin.skin.model.Bone;
import com.selbezo.apkplugin.skin.model.Geometry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ModelParserTest {

    /**
     * Runs after every test because ModelParser's cache is class-level and outlives any one test.
     */
    @After
    public void clear() {
        ModelParser.clearCache();
    }

    /**
     * Keeps the order of geometry.bones, so tests can check both which bones a merge keeps and
     * their order.
     */
    private static List<String> names(Geometry geometry) {
        List<String> names = new ArrayList<String>();
        for (Bone bone : geometry.bones) {
            names.add(bone.name);
        }
        return names;
    }

    /**
     * Writes a temp zip with the two entries a pack holds, geometry.json and skin.png, and returns
     * its path. Closing the stream at the end of the try block finishes the zip, so the file is
     * complete before the path is used.
     */
    private static String zip(String json, byte[] png) throws Exception {
        File file = File.createTempFile("pack", ".zip");
        file.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("geometry.json"));
            out.write(json.getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("skin.png"));
            out.write(png);
        }
        return file.getPath();
    }

    @Test
    public void pngSkinGetsTheBundledHumanoidGeometry() {
        Context context = RuntimeEnvironment.getApplication();
        // A plain PNG path holds no JSON, so openJsonStream yields the bundled humanoid text, and
        // readText on a null stream yields the same text.
        String text = ModelParser.readText(ModelParser.openJsonStream("skin.png", context), context);
        assertEquals(text, ModelParser.readText(null, context));

        // A texture height of 64 selects geometry.humanoid.custom, whose left arm is at uv (32,
        // 48). A height of 32, used below, selects geometry.humanoid, where the left arm sits at
        // (40, 16).
        Geometry custom = ModelParser.parseGeometry(text, 64, true);
        assertEquals("geometry.humanoid.custom", custom.identifier);
        // A list compare, so this pins bone order as well as membership.
        assertEquals(Arrays.asList("body", "head", "hat", "rightArm", "leftArm", "rightLeg", "leftLeg",
                "jacket", "rightSleeve", "leftSleeve", "rightPants", "leftPants"), names(custom));
        assertEquals(Arrays.asList(32, 48), custom.boneMap.get("leftArm").cubes.get(0).uv);
        assertEquals(Arrays.asList(0, 0), custom.boneMap.get("head").cubes.get(0).uv);
        assertEquals(Arrays.asList(8, 8, 8), custom.boneMap.get("head").cubes.get(0).size);

        Geometry legacy = ModelParser.parseGeometry(text, 32, true);
        assertEquals("geometry.humanoid", legacy.identifier);
        assertEquals(Arrays.asList(40, 16), legacy.boneMap.get("leftArm").cubes.get(0).uv);
    }

    @Test
    public void zipPackMergesAChildWithItsParent() throws Exception {
        // geometry.kid names geometry.base as its parent after the colon. The merge keeps the
        // parent's order a, b and appends c. Because a has reset set, the child's cube (uv 4, 4)
        // replaces the parent's. b has no reset, so the parent's cube (uv 2, 2) stays first.
        String json = "{\"geometry.base\": {\"bones\": ["
                + "{\"name\": \"a\", \"cubes\": [{\"origin\": [0, 0, 0], \"size\": [1, 1, 1], \"uv\": [0, 0]}]},"
                + "{\"name\": \"b\", \"cubes\": [{\"origin\": [0, 0, 0], \"size\": [2, 2, 2], \"uv\": [2, 2]}]}]},"
                + "\"geometry.kid:geometry.base\": {\"bones\": ["
                + "{\"name\": \"c\", \"cubes\": []},"
                + "{\"name\": \"b\", \"cubes\": [{\"origin\": [0, 0, 0], \"size\": [3, 3, 3], \"uv\": [3, 3]}]},"
                + "{\"name\": \"a\", \"reset\": true, \"cubes\": [{\"origin\": [0, 0, 0], \"size\": [4, 4, 4], \"uv\": [4, 4]}]}]}}";
        // A few bytes suffice, since the test only checks that openPngStream hands back skin.png
        // byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        String pack = zip(json, png);

        // The null context shows a zip path needs no Context, and the identifier drops the
        // ":geometry.base" part.
        Geometry kid = ModelParser.parseGeometry(ModelParser.readText(ModelParser.openJsonStream(pack, null), null), 64, false);
        assertEquals("geometry.kid", kid.identifier);
        assertEquals(Arrays.asList("a", "b", "c"), names(kid));
        assertEquals(Arrays.asList(4, 4), kid.boneMap.get("a").cubes.get(0).uv);
        assertEquals(Arrays.asList(2, 2), kid.boneMap.get("b").cubes.get(0).uv);
        try (InputStream in = ModelParser.openPngStream(pack)) {
            assertArrayEquals(png, in.readAllBytes());
        }

        // Clearing the cache mid-test lets a second pack be read and checked to yield its own JSON
        // text unchanged.
        ModelParser.clearCache();
        String other = zip("{\"geometry.other\": {}}", png);
        assertEquals("{\"geometry.other\": {}}", ModelParser.readText(ModelParser.openJsonStream(other, null), null));
    }

    @Test
    public void childKeepsItsBonesWhenItsParentIsMissingOrHasNone() {
        // geometry.gone is not in the document, so the child has no parent to merge and keeps just
        // its own bone. The next case has a parent present but with no bones list.
        Geometry orphan = ModelParser.parseGeometry(
                "{\"geometry.humanoid.custom:geometry.gone\": {\"bones\": [{\"name\": \"a\"}]}}", 64, true);
        assertEquals(Arrays.asList("a"), names(orphan));

        Geometry child = ModelParser.parseGeometry("{\"geometry.empty\": {},"
                + "\"geometry.humanoid.custom:geometry.empty\": {\"bones\": [{\"name\": \"a\"}]}}", 64, true);
        assertEquals(Arrays.asList("a"), names(child));
    }

    @Test
    public void computeUvsUnwrapsTheBoxAndMirrorsIt() {
        // The box is width 8, height 12 and depth 4, with uv origin (16, 16) on a 64×64 texture.
        // Face 0 spans u 16+4=20 to 20+8=28 and v 20 to 20+12=32. Face 1 lies right of it over the
        // depth (28 to 32), face 3 left of it (16 to 20), and face 5 is the top strip u 28 to 36,
        // v 16 to 20. Corners run top-left, top-right, bottom-right, bottom-left.
        List<Integer> size = Arrays.asList(8, 12, 4);
        float[][] plain = UvMapper.computeUvs(16, 16, size, 64, 64, false);
        assertArrayEquals(new float[] {20, 20, 28, 20, 28, 32, 20, 32}, times64(plain[0]), 0);
        assertArrayEquals(new float[] {28, 20, 32, 20, 32, 32, 28, 32}, times64(plain[1]), 0);
        assertArrayEquals(new float[] {16, 20, 20, 20, 20, 32, 16, 32}, times64(plain[3]), 0);
        assertArrayEquals(new float[] {28, 16, 36, 16, 36, 20, 28, 20}, times64(plain[5]), 0);

        // Mirroring swaps the u values within each face, so face 0 reads right to left, and faces
        // 1 and 3 trade regions, each flipped.
        float[][] mirrored = UvMapper.computeUvs(16, 16, size, 64, 64, true);
        assertArrayEquals(new float[] {28, 20, 20, 20, 20, 32, 28, 32}, times64(mirrored[0]), 0);
        assertArrayEquals(new float[] {20, 20, 16, 20, 16, 32, 20, 32}, times64(mirrored[1]), 0);
        assertArrayEquals(new float[] {32, 20, 28, 20, 28, 32, 32, 32}, times64(mirrored[3]), 0);
    }

    /**
     * Scales 0..1 uvs back to texels of the 64-wide texture. Values such as 20/64 are exact in
     * float, so the asserts can use a delta of 0.
     */
    private static float[] times64(float[] row) {
        float[] texels = new float[row.length];
        for (int i = 0; i < row.length; i++) {
            texels[i] = row[i] * 64;
        }
        return texels;
    }
}
