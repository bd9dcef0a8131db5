/*
 * Holds one rectangle of a texture and the face it belongs to: u and v give its position, and
 * width and height give its size. The fields are public and also have getters and setters, so both
 * routes read and change the same values.
 */
package com.selbezo.apkplugin.skin.lib;

public class FaceQuad {
    public FaceQuad(FaceType face, int u, int v, int width, int height) {
        this.face = face;
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFace(FaceType face) {
        this.face = face;
    }

    public FaceType getFace() {
        return face;
    }


    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setU(int u) {
        this.u = u;
    }

    public int getU() {
        return u;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getV() {
        return v;
    }

    /**
     * No checks are made, so any int is stored exactly as given, including zero or negative sizes.
     */
    public int u, v, width, height;
    public FaceType face;
}
