/*
 * Builds an ad from a base ad plus header-bidding data by merging client params and then server
 * params into the params map, and reports itself as header bidding.
 */
package com.jaldavo.sdk.internal;

import com.explorestack.protobuf.adcom.Ad;

import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;

class HeaderBiddingAdWrapper extends BaseAd {
    HeaderBiddingAdWrapper(Ad baseAd, HeaderBiddingAd headerBiddingAd) {
        super(baseAd);
        getParams().putAll(headerBiddingAd.getClientParamsMap());
        // Server params are added second, so on a duplicate key the server value replaces the
        // client value.
        getParams().putAll(headerBiddingAd.getServerParamsMap());
    }

    @Override
    public boolean isHeaderBidding() {
        return true;
    }
}
