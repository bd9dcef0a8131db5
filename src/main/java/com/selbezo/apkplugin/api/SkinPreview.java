package com.selbezo.apkplugin.api;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 皮肤预览接口: the host app calls the plug-in through this type.
 *
 */
public interface SkinPreview {

    /**
     * 获取皮肤的小头像图片, or null when the file can't be read.
     */
    Bitmap getLocalSkinSmallPreview(String filePath);

    /**
     * 开启全屏的皮肤预览, detecting slim arms from the skin.
     */
    void starSkinPreviewActivity(Activity callback, String filePath, int closeButtonResId);

    /**
     * 开启全屏的皮肤预览; isSlimArmedSkin null detects, "1" is slim, anything else classic.
     */
    void starSkinPreviewActivity(Activity callback, String filePath, String isSlimArmedSkin, int closeButtonResId);
}
