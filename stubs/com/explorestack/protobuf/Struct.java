// Stand-in for the protobuf runtime that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// com.explorestack.protobuf; no registry serves it: a structured value.
package com.explorestack.protobuf;

public final class Struct implements Message {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder implements Message.Builder {
        public int getFieldsCount() {
            return 0;
        }

        @Override
        public Struct build() {
            return new Struct();
        }
    }
}
