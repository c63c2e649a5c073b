/*
 * Two callbacks, each given the AdLayout, for failed and received ads.
 */
package com.zaldaren.ad;

public interface IAdListener {
    public void onFailedToReceiveAd(AdLayout adLayout);

    public void onReceivedAd(AdLayout adLayout);
}
