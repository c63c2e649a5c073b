/*
 * Describes the BidMachine network to the AdNetworkProvider base. getSdkClass returns the
 * BidMachine SDK class, while the adapter name, the SDK version and the RequestHolder built by
 * createNetworkAdapter all take their strings from StringFog.decrypt calls.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import io.bidmachine.BidMachine;

public final class BidMachineAdapter extends AdNetworkProvider {
    @Override // com.jaldavo.sdk.internal.AdNetworkProvider
    public final String getAdapterName() {
        return StringFog.decrypt("", "");
    }

    @Override // com.jaldavo.sdk.internal.AdNetworkProvider
    public final Class getSdkClass() {
        return BidMachine.class;
    }

    @Override // com.jaldavo.sdk.internal.AdNetworkProvider
    public final String getSdkVersion() {
        return StringFog.decrypt("", "");
    }

    @Override // com.jaldavo.sdk.internal.AdNetworkProvider
    public final ComponentInstance createNetworkAdapter() {
        return new RequestHolder(StringFog.decrypt("", ""));
    }
}
