/*
 * Returns Build.VERSION.SDK_INT, the API level of the running platform, through one static method.
 */
package app.resources7;

import android.os.Build;

public class AndroidVersion {
    public static int currentOSAPILevel() {
        return Build.VERSION.SDK_INT;
    }
}
