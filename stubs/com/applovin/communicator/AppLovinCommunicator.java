// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): the communicator over which the SDK publishes its revenue events; no ad is served from a network, so it publishes none.
package com.applovin.communicator;

import android.content.Context;

public final class AppLovinCommunicator {
    private static AppLovinCommunicator instance;

    private AppLovinCommunicator() {
    }

    public static synchronized AppLovinCommunicator getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinCommunicator();
        }
        return instance;
    }

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
    }

    public void unsubscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
    }
}
