// Stand-in for the protobuf runtime that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// com.explorestack.protobuf; no registry serves it: immutable bytes.
package com.explorestack.protobuf;

import java.nio.charset.StandardCharsets;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFrom(byte[] bytes) {
        return new ByteString(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public String toStringUtf8() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
