/*
 * Static helpers for immersive full-screen mode, installed-package lookup and array checks.
 * hideNavigationBar and applySystemUiFlags apply the same five system UI flags. The
 * NavBarHideListener that hideNavigationBar installs calls applySystemUiFlags, so the two flag
 * sets must be changed together.
 */
package com.vallania.sdk.base.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.MaticooInnerActivity;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.atomic.AtomicLong;

public abstract class SystemUtils2 {

    public static final int NONE = 0;

    static {
        new AtomicLong(1L);
    }

    /**
     * Any failure, such as a problem with the window, is logged and not rethrown, so callers need
     * no error handling.
     */
    public static void hideNavigationBar(MaticooInnerActivity activity) {
        try {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(flags);
                // Replaces any earlier visibility listener on this decor view, so calling it more
                // than once leaves one listener.
                decorView.setOnSystemUiVisibilityChangeListener(
                        new NavBarHideListener(decorView)
                );
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, VideoErrorFormatter.format("    >> [Utils] hideNavigationBar Failed: ", e));
        }
    }

    /**
     * A null context falls back to the SDK-wide one; no context at all, or an empty package name,
     * gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (context == null) {
                context = SdkContextHolder.getInstance().getContext();
            }
            if (context == null) return false;
            if (TextUtils.isEmpty(packageName)) return false;
            // Only NameNotFoundException is caught; any other exception from the package manager
            // reaches the caller.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, NONE);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True only for a non-empty array of any element type; null, any non-array and an empty array
     * all give false.
     */
    public static boolean hasElements(Object object) {
        try {
            // Object[] covers every array of references, including nested arrays; the primitive
            // array types need their own checks.
            if (object instanceof Object[]) {
                return ((Object[]) object).length > 0;
            } else if (object instanceof int[]) {
                return ((int[]) object).length > 0;
            } else if (object instanceof double[]) {
                return ((double[]) object).length > 0;
            } else if (object instanceof float[]) {
                return ((float[]) object).length > 0;
            } else if (object instanceof long[]) {
                return ((long[]) object).length > 0;
            } else if (object instanceof boolean[]) {
                return ((boolean[]) object).length > 0;
            } else if (object instanceof char[]) {
                return ((char[]) object).length > 0;
            } else if (object instanceof byte[]) {
                return ((byte[]) object).length > 0;
            } else if (object instanceof short[]) {
                return ((short[]) object).length > 0;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Checks the same nine array kinds as hasElements, but ignores the length.
     */
    public static boolean isArray(Object object) {
        return object instanceof Object[]
                || object instanceof int[]
                || object instanceof double[]
                || object instanceof float[]
                || object instanceof long[]
                || object instanceof boolean[]
                || object instanceof char[]
                || object instanceof byte[]
                || object instanceof short[];
    }

    /**
     * Expects a non-null view and, unlike hideNavigationBar, catches nothing.
     */
    public static void applySystemUiFlags(View view) {
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        view.setSystemUiVisibility(flags);
    }

}
