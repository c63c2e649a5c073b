// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: a placement.
package io.bidmachine.protobuf.sdk;

import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;

import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

public final class Placement implements Message {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder implements Message.Builder {
        public Builder setAdFormat(Object value) {
            return this;
        }

        public Builder setAdType(String value) {
            return this;
        }

        public Builder setPlacementId(StringValue value) {
            return this;
        }

        public Builder setCustomData(Struct.Builder value) {
            return this;
        }

        public Builder setHbPlacement(HeaderBiddingPlacement.Builder value) {
            return this;
        }

        @Override
        public Placement build() {
            return new Placement();
        }
    }
}
