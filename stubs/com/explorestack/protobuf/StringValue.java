// Stand-in for the protobuf runtime that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// com.explorestack.protobuf; no registry serves it: a wrapped string.
package com.explorestack.protobuf;

public final class StringValue implements Message {
    private final String value;

    private StringValue(String value) {
        this.value = value;
    }

    public static StringValue of(String value) {
        return new StringValue(value);
    }

    public String getValue() {
        return value;
    }
}
