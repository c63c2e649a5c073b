/*
 * Builds and shows toasts with a duration fixed per instance; the shared LONG and SHORT instances
 * let callers pick a duration once and pass only a context and text or a string resource.
 */
package com.rentania.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtils {
    private final int duration;

    /**
     * Private, so LONG and SHORT are the only instances.
     */
    private ToastUtils(int duration) {
        this.duration = duration;
    }

    public Toast makeText(Context context, String text) {
        return Toast.makeText(context, text, duration);
    }

    public void show(Context context, String text) {
        makeText(context, text).show();
    }

    public Toast makeText(Context context, @StringRes int resId) {
        return Toast.makeText(context, resId, duration);
    }

    public void show(Context context, @StringRes int resId) {
        makeText(context, resId).show();
    }

    public static ToastUtils LONG = new ToastUtils(Toast.LENGTH_LONG);
    public static ToastUtils SHORT = new ToastUtils(Toast.LENGTH_SHORT);
}
