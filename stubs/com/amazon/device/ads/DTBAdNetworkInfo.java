// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: the network a bid request is made for.
package com.amazon.device.ads;

import com.amazon.aps.ads.model.ApsAdNetwork;

public class DTBAdNetworkInfo {
    private final ApsAdNetwork network;

    public DTBAdNetworkInfo(ApsAdNetwork network) {
        this.network = network;
    }
}
