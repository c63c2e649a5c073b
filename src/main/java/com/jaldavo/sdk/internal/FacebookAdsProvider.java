/*
 * Adapter entry that names AdSettings as its SDK class and builds a ResultParser as its loader.
 * The key, the ad unit id and the loader argument each come from StringFog.decrypt calls.
 */
package com.jaldavo.sdk.internal;

import com.facebook.ads.AdSettings;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FacebookAdsProvider extends AdapterBase {

    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return AdSettings.class;
    }

    @Override
    public final String getAdUnitId() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final ComponentInstance createLoader() {
        return new ResultParser(StringFog.decrypt("", ""));
    }
}
