/*
 * Holds one process-wide Context through a WeakReference. getContext returns null before
 * setContext, after clearContext, or once the context has been garbage collected, and each
 * setContext replaces the previous reference.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class AppContextHolder2 {
    @Nullable
    private static WeakReference<Context> contextRef;

    @Nullable
    public static Context getContext() {
        WeakReference<Context> weakReference = contextRef;
        return weakReference != null ? weakReference.get() : null;
    }

    public static void setContext(Context context) {
        contextRef = new WeakReference(context);
    }

    public static void clearContext() {
        contextRef = null;
    }
}
