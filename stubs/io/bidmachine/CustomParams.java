// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: custom placement parameters
// (none are set here).
package io.bidmachine;

import com.explorestack.protobuf.Struct;

public class CustomParams {
    public void fillStructBuilder(Struct.Builder builder) {
    }
}
