/*
 * Describes the Yandex MobileAds SDK as an ad network provider, supplying its tag, version string,
 * entry class and a new VideoAdSource adapter.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.yandex.mobile.ads.common.MobileAds;

public class MobileAdsSdkComponent extends AdNetworkProvider {
    @Override
    public String getTag() {
        return StringFog.decrypt("", "");
    }

    @Override
    public Class getSdkClass() {
        // Returns the SDK's MobileAds class itself, not an instance.
        return MobileAds.class;
    }

    @Override
    public final String getVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public ComponentInstance createAdapter() {
        // Each call builds a fresh VideoAdSource.
        return new VideoAdSource(StringFog.decrypt("", ""));
    }
}
