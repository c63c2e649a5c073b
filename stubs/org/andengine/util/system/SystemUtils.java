// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.system;

import android.os.Build;

public final class SystemUtils {
    public static final boolean SDK_VERSION_GINGERBREAD_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    /** The same flag under the short name the tree also reads. */
    public static final boolean c = SDK_VERSION_GINGERBREAD_OR_LATER;

    private SystemUtils() {
    }

    /** True when the device runs the given Android API level or a later one (short name the tree calls). */
    public static boolean b(int pBuildVersionCode) {
        return Build.VERSION.SDK_INT >= pBuildVersionCode;
    }
}
