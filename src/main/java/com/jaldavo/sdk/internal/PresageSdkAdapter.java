/*
 * Describes the Presage SDK to AdNetworkProvider: getSdkClass reports Presage.class, and
 * createAdapter builds a new PresageAdapter on each call, passing a StringFog-decrypted string, as
 * the adapter name and version also are.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import io.presage.Presage;

public final class PresageSdkAdapter extends AdNetworkProvider {
    @Override
    public final String getAdapterName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return Presage.class;
    }

    @Override
    public final String getAdapterVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final ComponentInstance createAdapter() {
        return new PresageAdapter(StringFog.decrypt("", ""));
    }
}
