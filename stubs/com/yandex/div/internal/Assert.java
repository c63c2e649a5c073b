// Stand-in for DivKit (com.yandex.div.internal.Assert): a failed internal check is logged and the
// caller goes on.
package com.yandex.div.internal;

import android.util.Log;

public final class Assert {
    private Assert() {
    }

    public static void fail(String message) {
        Log.e("Assert", message);
    }
}
