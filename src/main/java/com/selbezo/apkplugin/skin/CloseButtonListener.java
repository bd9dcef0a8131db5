/*
 * Click listener that closes the preview by finishing the host activity held by the
 * SkinPreviewActivity it was given.
 */
package com.selbezo.apkplugin.skin;

import android.view.View;

/**
 * 关闭按钮listener
 *
 */
class CloseButtonListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    CloseButtonListener(SkinPreviewActivity callback) {
        activity = callback;
    }

    @Override
    public void onClick(View v) {
        activity.hostActivity.finish();
    }

}
