/*
 * Plain data for one parsed bone; flags default false, and lists stay null when the JSON omits
 * them.
 */
package com.selbezo.apkplugin.skin.model;

import java.util.List;

public class Bone {
    public String name;
    public String material;
    public String parent;
    public Boolean neverRender = false;
    public Boolean reset = false;
    public Boolean mirror = false;
    public List<Float> pivot;
    public List<Float> position;
    public List<Cube> cubes;

}
