/*
 * Plain data for one cube; inflate stays zero when absent.
 */
package com.selbezo.apkplugin.skin.model;

import java.util.List;

public class Cube {
    public List<Float> origin;
    public List<Integer> uv;
    public List<Integer> size;
    public float inflate = 0.0f;
}
