// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk), which no registry serves: an APS ad.
package com.amazon.aps.ads;

public class ApsAd {
    private Object apsAdRequest;

    public Object getApsAdRequest() {
        return apsAdRequest;
    }
}
