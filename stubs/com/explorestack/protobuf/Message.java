// Stand-in for the protobuf runtime that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// com.explorestack.protobuf; no registry serves it: a message and its builder.
package com.explorestack.protobuf;

public interface Message extends MessageOrBuilder {

    interface Builder extends MessageOrBuilder {
        Message build();
    }
}
