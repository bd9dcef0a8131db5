/*
 * Plain data for one geometry; after parsing, bones follows boneMap's order, while boneMap finds
 * bones by name.
 */
package com.selbezo.apkplugin.skin.model;

import java.util.List;
import java.util.Map;

public class Geometry {
    public String identifier;
    public int textureWidth = 64;
    public int textureHeight = 64;
    public List<Bone> bones;
    public Map<String,Bone> boneMap;
    public Geometry parent;
}
