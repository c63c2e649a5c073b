// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: a header-bidding ad.
package io.bidmachine.protobuf.headerbidding;

import com.explorestack.protobuf.Message;

import java.util.Collections;
import java.util.Map;

public final class HeaderBiddingAd implements Message {
    public Map<String, String> getClientParamsMap() {
        return Collections.emptyMap();
    }

    public Map<String, String> getServerParamsMap() {
        return Collections.emptyMap();
    }
}
