// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): a message of the communicator: its topic and data.
package com.applovin.communicator;

import android.os.Bundle;

public interface AppLovinCommunicatorMessage {
    String getTopic();

    Bundle getMessageData();
}
