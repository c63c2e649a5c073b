/*
 * A video ad source that reports the YandexAds library version and resolves CLASS_NAME to
 * YandexAds, passing every other name to the parent class.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.yandex.mobile.ads.common.YandexAds;

public final class YandexAdsLibrary extends VideoAdSource {
    public static final String CLASS_NAME = StringFog.decrypt("", "");

    public YandexAdsLibrary(String str) {
        super(str);
    }

    @Override
    public final String getLibraryVersion() {
        return YandexAds.getLibraryVersion();
    }

    @Override
    public final Class findClass(String str) {
        // The hashCode test only filters quickly; equals still confirms the name, so a hash
        // collision falls through to super.
        if (str.hashCode() == 1400209119 && str.equals(CLASS_NAME)) {
            return YandexAds.class;
        }
        return super.findClass(str);
    }
}
