/*
 * Combines the general, full-screen and rewarded BidMachine listener callbacks into one interface,
 * with FullScreenAd as the type parameter.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;
import io.bidmachine.AdRewardedListener;

public interface FullScreenAdListener extends AdListener<FullScreenAd>, AdFullScreenListener<FullScreenAd>, AdRewardedListener<FullScreenAd> {

}
