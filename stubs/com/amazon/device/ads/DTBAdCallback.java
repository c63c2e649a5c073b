// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: the callback of a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse response);
}
