package com.selbezo.apkplugin.skin.loader;

import java.util.List;

public class UvMapper {
    /**
     * Returns six faces, each four (u,v) corners divided by the texture size, laid out as a box
     * unwrap starting at (u,v). Unmirrored corners run top-left, top-right, bottom-right,
     * bottom-left. Example: u=16, v=16, size 8x12x4 on a 64x64 texture gives face 0 u 20/64..28/64
     * and v 20/64..32/64. Float division means a zero texture size yields Infinity or NaN instead
     * of throwing.
     */
    public static float[][] computeUvs(int u, int v, List<Integer> sizes, int textureWidth, int textureHeight, boolean mirror) {
        float[][] ret = new float[6][8];
        int width = sizes.get(0);
        int height = sizes.get(1);
        int depth = sizes.get(2);

        int _0 = 0;
        int _1 = 1;
        int _2 = 2;
        int _3 = 3;
        int _4 = 4;
        int _5 = 5;
        int _6 = 6;
        int _7 = 7;

        int _face_1 = 1;
        int _face_3 = 3;
        // Mirroring swaps left and right corners within every face and exchanges which regions
        // land in faces 1 and 3.
        if (mirror) {
            int temp = 0;
            temp = _2;
            _2 = _0;
            _0 = temp;

            temp = _3;
            _3 = _1;
            _1 = temp;

            temp = _6;
            _6 = _4;
            _4 = temp;

            temp = _7;
            _7 = _5;
            _5 = temp;

            temp = _face_1;
            _face_1 = _face_3;
            _face_3 = temp;
        }

        float[] f_0;
        f_0 = new float[8];
        f_0[_0] = (float) (u + depth) / textureWidth;
        f_0[_1] = (float) (v + depth) / textureHeight;
        f_0[_2] = (float) (u + depth + width) / textureWidth;
        f_0[_3] = (float) (v + depth) / textureHeight;
        f_0[_4] = (float) (u + depth + width) / textureWidth;
        f_0[_5] = (float) (v + depth + height) / textureHeight;
        f_0[_6] = (float) (u + depth) / textureWidth;
        f_0[_7] = (float) (v + depth + height) / textureHeight;
        ret[0] = f_0;

        /*
         * 缓冲区中的浮点型数据使用相对坐标.例如 0.25F 表示0.25*textureWidth
         * 相对于申明的纹理宽度。
         *
         */
        float[] f_1;
        f_1 = new float[8];
        f_1[_0] = (float) (u + depth + width) / textureWidth;
        f_1[_1] = (float) (v + depth) / textureHeight;
        f_1[_2] = (float) (u + depth + width + depth) / textureWidth;
        f_1[_3] = (float) (v + depth) / textureHeight;
        f_1[_4] = (float) (u + depth + width + depth) / textureWidth;
        f_1[_5] = (float) (v + depth + height) / textureHeight;
        f_1[_6] = (float) (u + depth + width) / textureWidth;
        f_1[_7] = (float) (v + depth + height) / textureHeight;
        ret[_face_1] = f_1;

        float[] f_2;
        f_2 = new float[8];
        f_2[_0] = (float) (u + depth + width + depth) / textureWidth;
        f_2[_1] = (float) (v + depth) / textureHeight;
        f_2[_2] = (float) (u + depth + width + depth + width) / textureWidth;
        f_2[_3] = (float) (v + depth) / textureHeight;
        f_2[_4] = (float) (u + depth + width + depth + width) / textureWidth;
        f_2[_5] = (float) (v + depth + height) / textureHeight;
        f_2[_6] = (float) (u + depth + width + depth) / textureWidth;
        f_2[_7] = (float) (v + depth + height) / textureHeight;
        ret[2] = f_2;

        float[] f_3;
        f_3 = new float[8];
        // This region is the depth-wide strip starting at u, left of face 0.
        f_3[_0] = (float) (u) / textureWidth;
        f_3[_1] = (float) (v + depth) / textureHeight;
        f_3[_2] = (float) (u + depth) / textureWidth;
        f_3[_3] = (float) (v + depth) / textureHeight;
        f_3[_4] = (float) (u + depth) / textureWidth;
        f_3[_5] = (float) (v + depth + height) / textureHeight;
        f_3[_6] = (float) (u) / textureWidth;
        f_3[_7] = (float) (v + depth + height) / textureHeight;
        ret[_face_3] = f_3;

        float[] f_4;
        f_4 = new float[8];
        // Faces 4 and 5 lie in the top band from v to v+depth. Face 5 starts one width further
        // right and is width wide.
        f_4[_0] = (float) (u + depth) / textureWidth;
        f_4[_1] = (float) (v) / textureHeight;
        f_4[_2] = (float) (u + depth + width) / textureWidth;
        f_4[_3] = (float) (v) / textureHeight;
        f_4[_4] = (float) (u + depth + width) / textureWidth;
        f_4[_5] = (float) (v + depth) / textureHeight;
        f_4[_6] = (float) (u + depth) / textureWidth;
        f_4[_7] = (float) (v + depth) / textureHeight;
        ret[4] = f_4;

        float[] f_5;
        f_5 = new float[8];
        f_5[_0] = (float) (u + depth + width) / textureWidth;
        f_5[_1] = (float) (v) / textureHeight;
        f_5[_2] = (float) (u + depth + width + width) / textureWidth;
        f_5[_3] = (float) (v) / textureHeight;
        f_5[_4] = (float) (u + depth + width + width) / textureWidth;
        f_5[_5] = (float) (v + depth) / textureHeight;
        f_5[_6] = (float) (u + depth + width) / textureWidth;
        f_5[_7] = (float) (v + depth) / textureHeight;
        ret[5] = f_5;


        return ret;
    }

}
