/*
 * Holds a u1d3f built from the application context rather than the given one, an enabled flag that
 * starts false, and a TAG constant.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d3f;

public final class AdQualityHelper {
    public static final String TAG = StringFog.decrypt("", "");
    public boolean enabled = false;
    public final u1d3f provider;

    public AdQualityHelper(final Context context) {
        provider = new u1d3f(context.getApplicationContext());
    }
}
