// Stand-in for the MoPub mediation adapter's IronSourceAdapterConfiguration (com.mopub.mediation adapters, not served;
// the served MoPub SDK 5.17.0 creates it by name): the network initialises at once with nothing to start.
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;

import java.util.Map;

public class IronSourceAdapterConfiguration extends BaseAdapterConfiguration {
    @Override
    public String getAdapterVersion() {
        return "0";
    }

    @Override
    public String getBiddingToken(Context context) {
        return null;
    }

    @Override
    public String getMoPubNetworkName() {
        return "ironsource";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "0";
    }

    @Override
    public void initializeNetwork(Context context, Map<String, String> configuration,
                                  OnNetworkInitializationFinishedListener listener) {
        listener.onNetworkInitializationFinished(getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
