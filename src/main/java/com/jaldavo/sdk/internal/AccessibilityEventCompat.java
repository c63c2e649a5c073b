/*
 * Static helpers wrap AccessibilityEvent calls so callers need no platform-level checks of their
 * own; only the data-sensitive flag is gated by SDK level, and on older releases that call does
 * nothing.
 */
package com.jaldavo.sdk.internal;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

public final class AccessibilityEventCompat {
    @Deprecated
    public static void setContentChangeTypes(@NonNull AccessibilityEvent event, int changeTypes) {
        event.setContentChangeTypes(changeTypes);
    }

    /**
     * WrongConstant is suppressed because the returned value is a bit mask of change types, not
     * one annotated constant.
     */
    @SuppressLint({"WrongConstant"})
    @Deprecated
    public static int getContentChangeTypes(@NonNull AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }

    public static void setDataSensitive(@NonNull AccessibilityEvent event, boolean dataSensitive) {
        // setAccessibilityDataSensitive exists from API level 34; below that the flag is dropped
        // quietly instead of failing.
        if (Build.VERSION.SDK_INT >= 34) {
            Api34Impl.setDataSensitive(event, dataSensitive);
        }
    }

    @Deprecated
    public static AccessibilityRecord createRecord(AccessibilityEvent event) {
        return new AccessibilityRecord(event);
    }

    /**
     * Keeps the API 34 call in its own nested class, reached only after the level check passes.
     */
    static class Api34Impl {
        static void setDataSensitive(AccessibilityEvent event, boolean dataSensitive) {
            event.setAccessibilityDataSensitive(dataSensitive);
        }
    }
}
