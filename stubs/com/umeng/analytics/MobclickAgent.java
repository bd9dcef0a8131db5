package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK that the host app links in, which no registry here serves. It
 * records nothing and sends nothing: page resume and pause are accepted and ignored.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
