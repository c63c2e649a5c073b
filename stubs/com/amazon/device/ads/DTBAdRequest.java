// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: a bid request: it succeeds at once, with no network.
package com.amazon.device.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest(Context context, DTBAdNetworkInfo networkInfo) {
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void loadAd(DTBAdCallback callback) {
        callback.onSuccess(new DTBAdResponse(new ArrayList<>(sizes)));
    }
}
