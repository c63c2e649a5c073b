/*
 * Marker interface that fixes BidMachine's generic AdListener to BannerView callbacks and declares
 * nothing further.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.AdListener;
import io.bidmachine.banner.BannerView;

public interface BannerAdListener2 extends AdListener<BannerView> {

}
