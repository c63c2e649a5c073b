// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: the request extension.
package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

public final class RequestExtension implements Message {
    public String getSellerId() {
        return "";
    }
}
