package com.selbezo.pesdk.mcfloat.util;

import android.content.Context;

import java.io.InputStream;

/**
 * Stand-in for the host app's decryption of its hidden skin files, which can't be had here. It
 * decodes nothing: the stream is handed on unchanged, so only plain PNG data reads as a skin.
 */
public class EncryptUtil {

    public static InputStream decodeImage(Context context, InputStream in, String key, boolean close) {
        return in;
    }
}
