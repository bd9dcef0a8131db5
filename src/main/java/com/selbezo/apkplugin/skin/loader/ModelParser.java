/*
 * Loads skin geometry JSON and its texture, either from a .zip archive or from a standalone .png
 * path paired with the bundled mobs.json asset, and turns the JSON into Geometry, Bone and Cube
 * objects. openJsonStream and openPngStream pick the source. For an archive they set fromZip and
 * fill the static zipFile and zipEntries cache through loadZip. readText turns a stream into the
 * string that parseGeometry reads. parseGeometry builds one Geometry per top-level key,
 * mergeParents folds each "name:parent" geometry onto its parent, and fromZip decides which
 * geometry is returned. The static state lasts across calls, so clearCache must run before
 * switching to another archive.
 */
package com.selbezo.apkplugin.skin.loader;

import android.content.Context;

import com.selbezo.apkplugin.skin.model.Bone;
import com.selbezo.apkplugin.skin.model.Cube;
import com.selbezo.apkplugin.skin.model.Geometry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser {
    /**
     * Archive opened by loadZip; it stays open so entry streams can be read, until clearCache
     * closes it.
     */
    public static ZipFile zipFile;
    /**
     * Set by either open method for a .zip path and read by parseGeometry to choose which geometry
     * to return; only clearCache resets it.
     */
    public static boolean fromZip;
    /**
     * Entries of the open archive keyed by name. An empty map is what triggers a fresh loadZip, so
     * the cache is not tied to a path.
     */
    public static HashMap<String, ZipEntry> zipEntries = new HashMap<>();

    /**
     * Parses every top-level geometry, resolves inheritance, then returns one of them. Outside a
     * zip it returns "geometry.humanoid" for a skin 32 pixels wide and "geometry.humanoid.custom"
     * for any other width, or null if that key is absent. From a zip it returns the last geometry
     * visited by the rebuild loop. A JSONException prints its trace and returns null, because ret
     * is only set after parsing succeeds.
     */
    public static Geometry parseGeometry(String content, int skinWidth, boolean isDefault) {
        Map<String, Geometry> geometries = new LinkedHashMap<>();
        Geometry ret = null;
        try {
            JSONObject skin = new JSONObject(content);

            /*
             * parse every single geometry item.
             */
            Map<String, String> relationShips = new LinkedHashMap<>();
            Iterator<String> it = skin.keys();
            while (it.hasNext()) {
                String key = it.next();
                String name;
                // A key like "a:b" names geometry a inheriting from b. With more colons only the
                // first two parts count, and a key without a colon records an empty parent.
                if (key.indexOf(":") >= 0) {
                    String[] ids = key.split(":", -1);
                    relationShips.put(ids[0], ids[1]);
                    name = ids[0];
                } else {
                    relationShips.put(key, "");
                    name = key;
                }

                Geometry geometry = new Geometry();
                JSONObject geometryData = (JSONObject) skin.get(key);

                if (geometryData.has("bones")) {
                    /*
                     * Put the bones part in array.
                     */
                    JSONArray bones = (JSONArray) geometryData.get("bones");

                    // The list keeps file order and the map lets mergeParents match bones by name;
                    // a repeated bone name appears twice in the list but only the later bone
                    // survives in the map.
                    List<Bone> boneList = new ArrayList<>();
                    Map<String, Bone> boneMap = new LinkedHashMap<>();
                    for (int i = 0; i < bones.length(); i++) {
                        JSONObject boneData = (JSONObject) bones.get(i);

                        String boneName = boneData.getString("name");
                        Bone bone = new Bone();

                        String parent = "";
                        // Optional flags and material default to false and empty when their key is
                        // absent.
                        Boolean reset = false;
                        if (boneData.has("reset")) {
                            reset = boneData.getBoolean("reset");
                        }
                        Boolean mirror = false;
                        if (boneData.has("mirror")) {
                            mirror = boneData.getBoolean("mirror");
                        }
                        Boolean neverRender = false;
                        if (boneData.has("neverRender")) {
                            neverRender = boneData.getBoolean("neverRender");
                        }
                        String material = "";
                        if (boneData.has("material")) {
                            material = boneData.getString("material");
                        }
                        if (boneData.has("pos")) {
                            JSONArray pos = boneData.getJSONArray("pos");
                            // pos and pivot need at least three numbers, each narrowed to float;
                            // without the key the field stays null.
                            bone.position = Arrays.asList((float) pos.getDouble(0), (float) pos.getDouble(1), (float) pos.getDouble(2));
                        }

                        if (boneData.has("parent")) {
                            parent = boneData.getString("parent");
                        }

                        bone.reset = reset;
                        bone.mirror = mirror;
                        bone.name = boneName;
                        bone.neverRender = neverRender;
                        bone.material = material;
                        bone.parent = parent;

                        if (boneData.has("pivot")) {
                            JSONArray pivot = boneData.getJSONArray("pivot");
                            bone.pivot = Arrays.asList((float) pivot.getDouble(0), (float) pivot.getDouble(1), (float) pivot.getDouble(2));
                        }

                        List<Cube> cubeList = new ArrayList<>();
                        if (boneData.has("cubes")) {
                            JSONArray cubes = boneData.getJSONArray("cubes");
                            for (int c = 0; c < cubes.length(); c++) {
                                JSONObject cubeData = (JSONObject) cubes.get(c);

                                // origin, size and uv are required on every cube, so a missing one
                                // throws JSONException and ends the whole parse.
                                JSONArray origins = cubeData.getJSONArray("origin");
                                JSONArray sizes = cubeData.getJSONArray("size");
                                JSONArray uvs = cubeData.getJSONArray("uv");
                                float inflate = 0;
                                if (cubeData.has("inflate")) {
                                    inflate = (float) cubeData.getDouble("inflate");
                                }
                                Cube cube = new Cube();
                                cube.inflate = inflate;
                                cube.origin = Arrays.asList((float) origins.getDouble(0), (float) origins.getDouble(1), (float) origins.getDouble(2));
                                cube.size = Arrays.asList(sizes.getInt(0), sizes.getInt(1), sizes.getInt(2));
                                cube.uv = Arrays.asList(uvs.getInt(0), uvs.getInt(1));
                                cubeList.add(cube);
                            }
                            // A bone without a cubes key keeps cubes null rather than an empty
                            // list, and mergeParents only copies a parent's cubes when they are
                            // non-null.
                            bone.cubes = cubeList;
                        }

                        boneList.add(bone);
                        boneMap.put(boneName, bone);
                    }

                    geometry.bones = boneList;
                    geometry.boneMap = boneMap;
                }
                // The identifier drops the parent part of the key, so geometries and relationShips
                // share the same plain name.
                geometry.identifier = name;
                geometries.put(geometry.identifier, geometry);
            }

            /*
             * 处理模型之间有继承关系的情况
             * 递归处理父子关系对子级Bone的影响
             */
            Map<String, Integer> doneMap = new LinkedHashMap<>();
            // Geometries without a parent are skipped, and mergeParents handles each parent before
            // its child.
            for (String child : relationShips.keySet()) {
                if (relationShips.get(child).equalsIgnoreCase("")) continue;
                mergeParents(child, relationShips, geometries, doneMap);
            }

            // Merging replaces only boneMap, so bones is rebuilt from it here to keep both in the
            // same order. A geometry that has no bones, even after merging, keeps both null.
            Iterator<String> geos = geometries.keySet().iterator();
            while (geos.hasNext()) {
                String name = geos.next();
                ret = geometries.get(name);
                Map<String, Bone> boneMap = ret.boneMap;
                if (boneMap == null) continue;
                List<Bone> boneList = new ArrayList<>();
                for (String boneName : boneMap.keySet()) {
                    boneList.add(boneMap.get(boneName));
                }
                ret.bones = boneList;
            }

            if (!fromZip) {
                if (skinWidth == 32) {
                    return geometries.get("geometry.humanoid");
                }
                return geometries.get("geometry.humanoid.custom");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * For a .zip path, returns a stream on the first entry ending in .json in the cache's hash
     * order, so an archive with several .json entries gives no fixed choice. For a .png path,
     * returns the bundled mobs.json asset. Any other path, an archive without .json, or an I/O
     * error gives null. readText closes the returned stream.
     */
    public static InputStream openJsonStream(String modelPath, Context context) {
        InputStream ret = null;

        if (modelPath.endsWith(".zip")) {
            fromZip = true;
            if (zipEntries.isEmpty()) {
                loadZip(modelPath);
            }
            for (String entryName : zipEntries.keySet()) {
                if (entryName.endsWith(".json")) {
                    try {
                        return zipFile.getInputStream(zipEntries.get(entryName));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (modelPath.endsWith(".png")) {
            try {
                return context.getAssets().open("mobs.json");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Reads the whole stream into a String with the platform default charset and always closes it
     * in finally. A null stream falls back to the mobs.json asset, and any exception yields null.
     */
    public static String readText(InputStream stream, Context context) {
        try {
            if (stream == null) {
                stream = context.getResources().getAssets().open("mobs.json");
            }
            int fileLen = stream.available();
            byte[] buffer = new byte[fileLen];
            int hasRead = 0;
            // read may return fewer bytes than asked, so the loop keeps reading at the current
            // offset until the buffer is full.
            while (hasRead < buffer.length) {
                hasRead += stream.read(buffer, hasRead, buffer.length - hasRead);
            }
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Closes the archive and resets all shared state, so the next .zip path is loaded afresh; it
     * also works when nothing is open.
     */
    public static void clearCache() {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        zipEntries.clear();
        zipFile = null;
        fromZip = false;
    }

    /**
     * Opens the archive and adds its entries to zipEntries, skipping any name that contains
     * __MACOSX; it does not clear the map first. A failure is only printed, which leaves the cache
     * as it was or only partly filled.
     */
    public static void loadZip(String filePath) {
        try {
            zipFile = new ZipFile(new File(filePath));
            Enumeration<? extends ZipEntry> files = zipFile.entries();
            while (files.hasMoreElements()) {
                ZipEntry tempEntry = files.nextElement();
                if (!tempEntry.getName().contains("__MACOSX")) {
                    zipEntries.put(tempEntry.getName(), tempEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the parent's bones into the child's boneMap, first merging the parent's own ancestors
     * through recursion. The new map lists the parent's bone names first, in parent order, then
     * the child-only bones in child order. A bone found only in the parent is shared by reference,
     * and a child bone with reset is kept as it is. Any other same-named child bone takes the
     * parent's cubes when the parent has some. Example: parent {body, head} and child {head, hat}
     * give {body, head with the parent's cubes, hat}.
     */
    private static void mergeParents(String child, Map<String, String> relationShips, Map<String, Geometry> geometries, Map<String, Integer> doneMap) {
        if (!relationShips.get(child).equalsIgnoreCase("") && !doneMap.containsKey(child)) {
            String parent = relationShips.get(child);
            // A parent that the file doesn't define leaves the child as it is.
            if (!geometries.containsKey(parent)) return;
            // relationShips holds an entry for every defined geometry, so after the containsKey
            // check this lookup is never null.
            if (!relationShips.get(parent).equalsIgnoreCase("") && !doneMap.containsKey(parent)) {
                mergeParents(parent, relationShips, geometries, doneMap);
            }

            Geometry parentGeo = geometries.get(parent);
            Geometry childGeo = geometries.get(child);

            Map<String, Bone> parentMap = parentGeo.boneMap;
            Map<String, Bone> childMap = childGeo.boneMap;
            // A parent with no bones, even after its own merge, gives the child nothing.
            if (parentMap == null) return;
            Map<String, Bone> newChildMap = new LinkedHashMap<>();

            for (String parentRoot : parentMap.keySet()) {
                // A child without bones starts from an empty map, so it inherits every parent bone
                // unchanged.
                if (childMap == null) {
                    childMap = new LinkedHashMap<>();
                }
                if (!childMap.containsKey(parentRoot)) {
                    newChildMap.put(parentRoot, parentMap.get(parentRoot));
                    continue;
                }
                if (childMap.containsKey(parentRoot) && childMap.get(parentRoot).reset) {
                    newChildMap.put(parentRoot, childMap.get(parentRoot));
                } else if (childMap.containsKey(parentRoot) && !childMap.get(parentRoot).reset) {
                    Bone childBone = childMap.get(parentRoot);
                    Bone parentBone = parentMap.get(parentRoot);
                    if (parentBone.cubes != null) {
                        childBone.cubes = parentBone.cubes;
                    }
                    newChildMap.put(parentRoot, childBone);
                }
            }

            for (String childRoot : childMap.keySet()) {
                if (!newChildMap.containsKey(childRoot)) {
                    newChildMap.put(childRoot, childMap.get(childRoot));
                }
            }

            childGeo.boneMap = newChildMap;

            // The early returns above leave the child unmarked; a later visit repeats the same
            // checks and changes nothing.
            doneMap.put(child, 1);
        }
    }

    /**
     * Does for the texture what openJsonStream does for the JSON: it returns the first .png entry
     * of the archive, or a file stream on the .png path itself, and null otherwise. It shares the
     * same zip cache, so after openJsonStream on the same archive the entries are reused.
     */
    public static InputStream openPngStream(String modelPath) {
        InputStream inputStream = null;
        if (modelPath.endsWith(".zip")) {
            fromZip = true;
            if (zipEntries.isEmpty()) {
                loadZip(modelPath);
            }
            for (String s : zipEntries.keySet()) {
                if (s.endsWith(".png")) {
                    try {
                        return zipFile.getInputStream(zipEntries.get(s));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (modelPath.endsWith(".png")) {
            try {
                return new FileInputStream(modelPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }
}
