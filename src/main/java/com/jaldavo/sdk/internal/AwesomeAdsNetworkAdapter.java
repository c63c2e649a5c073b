/*
 * Supplies adapter metadata: the name, the version and the created component's name all come from
 * StringFog.decrypt calls, while getAdapterClass returns the AwesomeAds class.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import tv.superawesome.sdk.publisher.AwesomeAds;

/**
 * AwesomeAdsNetworkAdapter describes the AwesomeAds SDK integration.
 */
public final class AwesomeAdsNetworkAdapter extends AdapterBase {

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getAdapterClass() {
        // The class literal is resolved when this runs, so the AwesomeAds library must be present
        // at that point.
        return AwesomeAds.class;
    }

    @Override
    public final String getVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final ComponentInstance createAdapter() {
        return new NamedComponentInstance(StringFog.decrypt("", ""));
    }
}
