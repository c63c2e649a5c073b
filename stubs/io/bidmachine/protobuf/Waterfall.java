// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: the waterfall configuration.
package io.bidmachine.protobuf;

import com.explorestack.protobuf.Message;

public final class Waterfall implements Message {

    public static final class Configuration implements Message {

        public static final class AdUnit implements Message {
        }
    }
}
