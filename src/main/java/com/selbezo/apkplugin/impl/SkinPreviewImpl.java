/*
 * Builds a small front-face thumbnail from a skin file already on disk, and opens the full-screen
 * skin preview screen. The launcher packs the file path, the optional slim-arm flag and the
 * close-button resource id into Intent extras for SkinPreviewActivity. The three-argument launcher
 * forwards to the four-argument one with a null flag.
 */
package com.selbezo.apkplugin.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.selbezo.apkplugin.api.SkinPreview;
import com.selbezo.apkplugin.skin.SkinPreviewActivity;
import com.selbezo.apkplugin.skin.lib.FaceType;
import com.selbezo.apkplugin.skin.lib.SkinRenderer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 皮肤预览实现
 *
 */
public class SkinPreviewImpl implements SkinPreview {

    /**
     * 日志Tag
     */
    public static final String LOG_TAG = "SkinPreviewImpl";

    /**
     * 获取皮肤的小头像图片
     *
     * @param filePath 皮肤本地保存路径（仅生成支持，不负责调起下载）
     * @return 头像图片
     */
    @Override
    public Bitmap getLocalSkinSmallPreview(String filePath) {
        // Try-with-resources closes the stream on every exit. A missing file or any other failure
        // is logged and returns null, so callers must handle a null bitmap instead of an
        // exception.
        try (InputStream in = new FileInputStream(filePath)) {
            Bitmap bitmap = null;
            SkinRenderer renderer = new SkinRenderer(in);
            bitmap = renderer.renderFace(FaceType.FRONT, 3, false, false, false);
            // The renderer is released once the face bitmap exists, and the bitmap itself is still
            // returned.
            renderer.recycle();
            return bitmap;
        } catch (FileNotFoundException e) {
            Log.e(LOG_TAG, "skin file does not exist! filePath=" + filePath);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Fail to generate local skin small preview! filePath=" + filePath);
        }
        return null;
    }

    /**
     * 开启全屏的皮肤预览
     *
     * @param callback Activity实现的回调实例
     * @param filePath           皮肤文件的本地保存路径
     * @param closeButtonResId   关闭按钮的资源id
     */
    @Override
    public void starSkinPreviewActivity(Activity callback, String filePath, int closeButtonResId) {
        starSkinPreviewActivity(callback, filePath, null, closeButtonResId);
    }
    /**
     * 开启全屏的皮肤预览
     *
     * @param callback Activity实现的回调实例
     * @param filePath           皮肤文件的本地保存路径
     * @param isSlimArmedSkin    是否为细臂皮肤:null-自动解析,"1"-细臂;
     * @param closeButtonResId   关闭按钮的资源id
     */
    @Override
    public void starSkinPreviewActivity(Activity callback, String filePath,String isSlimArmedSkin, int closeButtonResId) {
        // The extra keys "skin", "isSlimArmedSkin" and "closeResId" must match the names the
        // receiving activity reads, or it will get null or default values.
        Intent skinPreviewIntent = new Intent(callback, SkinPreviewActivity.class);
        skinPreviewIntent.putExtra("skin", filePath);
        skinPreviewIntent.putExtra("isSlimArmedSkin", isSlimArmedSkin);
        skinPreviewIntent.putExtra("closeResId", closeButtonResId);
        // Starts from the caller's Activity context, so the preview joins the caller's task
        // without needing a new-task flag.
        callback.startActivity(skinPreviewIntent);
    }
}
