// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: a header-bidding placement.
package io.bidmachine.protobuf.headerbidding;

import com.explorestack.protobuf.Message;

public final class HeaderBiddingPlacement implements Message {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder implements Message.Builder {
        @Override
        public HeaderBiddingPlacement build() {
            return new HeaderBiddingPlacement();
        }
    }
}
