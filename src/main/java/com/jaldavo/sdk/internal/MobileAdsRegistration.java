/*
 * Adapter description built on AdapterBase. Each string getter returns StringFog.decrypt applied
 * to fixed arguments. createInstance builds a new BannerAdHolder from another such string on every
 * call, and getSdkClass returns MobileAds as the SDK class.
 */
package com.jaldavo.sdk.internal;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MobileAdsRegistration extends AdapterBase{
    @Override
    public final String getAdapterVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final ComponentInstance createInstance() {
        return new BannerAdHolder(StringFog.decrypt("", ""));
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("",
                "");
    }

    @Override
    public final String getSdkVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return MobileAds.class;
    }
}
