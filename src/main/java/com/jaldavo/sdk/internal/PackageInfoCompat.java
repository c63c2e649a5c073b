/*
 * Reads an app's version code in the same way on old and new platform levels.
 */
package com.jaldavo.sdk.internal;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;

public final class PackageInfoCompat {

    private static class VersionCodeApi28 {
        static long getLongVersionCode(PackageInfo packageInfo) {
            return packageInfo.getLongVersionCode();
        }
    }

    /**
     * From API 28 the full 64-bit long version code is returned; below that the int versionCode
     * field is widened to long.
     */
    public static long getVersionCodeCompat(@NonNull PackageInfo packageInfo) {
        if (Build.VERSION.SDK_INT >= 28) {
            return VersionCodeApi28.getLongVersionCode(packageInfo);
        }
        return packageInfo.versionCode;
    }
}
