// Stand-in for the protobuf runtime that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// com.explorestack.protobuf; no registry serves it: a packed message.
package com.explorestack.protobuf;

public final class Any implements Message {
    private final Message message;

    private Any(Message message) {
        this.message = message;
    }

    public static Any pack(Message message) {
        return new Any(message);
    }

    public ByteString getValue() {
        return ByteString.EMPTY;
    }
}
