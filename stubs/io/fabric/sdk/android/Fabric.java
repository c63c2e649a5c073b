// Stand-in for io.fabric.sdk.android:fabric (Fabric): starting the kits does nothing, since the
// stand-in kits keep and send nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
