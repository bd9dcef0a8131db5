/*
 * Computes texture coordinates for the six faces of a cube laid out as a box unwrap. Starting at
 * texel (u, v), an upper row one depth tall holds the top and bottom faces. A lower row one height
 * tall holds the left strip, front, right strip and back. Each face is four corners, each a (u, v)
 * pair divided by the texture size, so a layout inside the texture gives values from 0 to 1.
 */
package com.selbezo.apkplugin.skin.loader;

import java.util.List;

public class UvMapper {
    /**
     * Returns six rows in the order front, right strip, back, left strip, top, bottom, each with
     * corners top-left, top-right, bottom-right, bottom-left. sizes must hold width, height and
     * depth at indexes 0 to 2. A zero texture size gives infinite or NaN values rather than an
     * exception. Example: u 0, v 16, size 8, 12, 4 on a 64 by 64 texture puts the front's top-left
     * at (0.0625, 0.3125) and its bottom-right at (0.1875, 0.5).
     */
    public static float[][] computeUvs(int u, int v, List<Integer> sizes, int textureWidth, int textureHeight, boolean mirror) {
        float[][] ret = new float[6][8];
        int width = sizes.get(0);
        int height = sizes.get(1);
        int depth = sizes.get(2);

        // These indexes into a face's eight floats are swapped by mirror, so the same assignments
        // below then write a horizontally flipped face.
        int topLeftU = 0;
        int topLeftV = 1;
        int topRightU = 2;
        int topRightV = 3;
        int bottomRightU = 4;
        int bottomRightV = 5;
        int bottomLeftU = 6;
        int bottomLeftV = 7;

        int rightStripRow = 1;
        int leftStripRow = 3;
        // Mirroring swaps left and right corners on every face and swaps the rows of the two side
        // strips. In the example, the front then holds (0.1875, 0.3125) at index 0 and (0.0625,
        // 0.3125) at index 2.
        if (mirror) {
            int temp = topRightU;
            topRightU = topLeftU;
            topLeftU = temp;

            temp = topRightV;
            topRightV = topLeftV;
            topLeftV = temp;

            temp = bottomLeftU;
            bottomLeftU = bottomRightU;
            bottomRightU = temp;

            temp = bottomLeftV;
            bottomLeftV = bottomRightV;
            bottomRightV = temp;

            temp = rightStripRow;
            rightStripRow = leftStripRow;
            leftStripRow = temp;
        }

        float[] front = new float[8];
        // The cast comes before the division, because integer division would turn every value
        // below the full texture size into 0.
        front[topLeftU] = (float) (u + depth) / textureWidth;
        front[topLeftV] = (float) (v + depth) / textureHeight;
        front[topRightU] = (float) (u + depth + width) / textureWidth;
        front[topRightV] = (float) (v + depth) / textureHeight;
        front[bottomRightU] = (float) (u + depth + width) / textureWidth;
        front[bottomRightV] = (float) (v + depth + height) / textureHeight;
        front[bottomLeftU] = (float) (u + depth) / textureWidth;
        front[bottomLeftV] = (float) (v + depth + height) / textureHeight;
        ret[0] = front;

        /*
         * 缓冲区中的浮点型数据使用相对坐标.例如 0.25F 表示0.25*textureWidth
         * 相对于申明的纹理宽度。
         *
         */
        float[] rightStrip = new float[8];
        rightStrip[topLeftU] = (float) (u + depth + width) / textureWidth;
        rightStrip[topLeftV] = (float) (v + depth) / textureHeight;
        rightStrip[topRightU] = (float) (u + depth + width + depth) / textureWidth;
        rightStrip[topRightV] = (float) (v + depth) / textureHeight;
        rightStrip[bottomRightU] = (float) (u + depth + width + depth) / textureWidth;
        rightStrip[bottomRightV] = (float) (v + depth + height) / textureHeight;
        rightStrip[bottomLeftU] = (float) (u + depth + width) / textureWidth;
        rightStrip[bottomLeftV] = (float) (v + depth + height) / textureHeight;
        ret[rightStripRow] = rightStrip;

        float[] back = new float[8];
        back[topLeftU] = (float) (u + depth + width + depth) / textureWidth;
        back[topLeftV] = (float) (v + depth) / textureHeight;
        back[topRightU] = (float) (u + depth + width + depth + width) / textureWidth;
        back[topRightV] = (float) (v + depth) / textureHeight;
        back[bottomRightU] = (float) (u + depth + width + depth + width) / textureWidth;
        back[bottomRightV] = (float) (v + depth + height) / textureHeight;
        back[bottomLeftU] = (float) (u + depth + width + depth) / textureWidth;
        back[bottomLeftV] = (float) (v + depth + height) / textureHeight;
        ret[2] = back;

        float[] leftStrip = new float[8];
        // The left strip is the leftmost block of the lower row, spanning u to u+depth.
        leftStrip[topLeftU] = (float) (u) / textureWidth;
        leftStrip[topLeftV] = (float) (v + depth) / textureHeight;
        leftStrip[topRightU] = (float) (u + depth) / textureWidth;
        leftStrip[topRightV] = (float) (v + depth) / textureHeight;
        leftStrip[bottomRightU] = (float) (u + depth) / textureWidth;
        leftStrip[bottomRightV] = (float) (v + depth + height) / textureHeight;
        leftStrip[bottomLeftU] = (float) (u) / textureWidth;
        leftStrip[bottomLeftV] = (float) (v + depth + height) / textureHeight;
        ret[leftStripRow] = leftStrip;

        float[] top = new float[8];
        top[topLeftU] = (float) (u + depth) / textureWidth;
        top[topLeftV] = (float) (v) / textureHeight;
        top[topRightU] = (float) (u + depth + width) / textureWidth;
        top[topRightV] = (float) (v) / textureHeight;
        top[bottomRightU] = (float) (u + depth + width) / textureWidth;
        top[bottomRightV] = (float) (v + depth) / textureHeight;
        top[bottomLeftU] = (float) (u + depth) / textureWidth;
        top[bottomLeftV] = (float) (v + depth) / textureHeight;
        ret[4] = top;

        float[] bottom = new float[8];
        // The bottom face sits right of the top in the upper row, spanning u+depth+width to
        // u+depth+2*width.
        bottom[topLeftU] = (float) (u + depth + width) / textureWidth;
        bottom[topLeftV] = (float) (v) / textureHeight;
        bottom[topRightU] = (float) (u + depth + width + width) / textureWidth;
        bottom[topRightV] = (float) (v) / textureHeight;
        bottom[bottomRightU] = (float) (u + depth + width + width) / textureWidth;
        bottom[bottomRightV] = (float) (v + depth) / textureHeight;
        bottom[bottomLeftU] = (float) (u + depth + width) / textureWidth;
        bottom[bottomLeftV] = (float) (v + depth) / textureHeight;
        ret[5] = bottom;


        return ret;
    }

}
