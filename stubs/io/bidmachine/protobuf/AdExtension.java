// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: the ad extension.
package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

public final class AdExtension implements Message {

    public static final class EventConfiguration implements Message {
    }
}
