// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: a placement.
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;

public final class Placement implements Message {

    public static final class VideoPlacement implements Message {

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder implements Message.Builder {
            public Builder addApi(ApiFramework value) {
                return this;
            }

            public Builder setSkip(boolean value) {
                return this;
            }

            public Builder setUnit(SizeUnit value) {
                return this;
            }

            public Builder setPos(PlacementPosition value) {
                return this;
            }

            public Builder setW(int value) {
                return this;
            }

            public Builder setH(int value) {
                return this;
            }

            public Builder addCtype(VideoCreativeType value) {
                return this;
            }

            public Builder addAllMime(Iterable<String> values) {
                return this;
            }

            public Builder setMinbitr(int value) {
                return this;
            }

            public Builder setMaxbitr(int value) {
                return this;
            }

            public Builder setMindur(int value) {
                return this;
            }

            public Builder setMaxdur(int value) {
                return this;
            }

            public Builder setPtype(VideoPlacementType value) {
                return this;
            }

            public Builder setLinearValue(int value) {
                return this;
            }

            public Builder addExtProto(Any value) {
                return this;
            }

            @Override
            public VideoPlacement build() {
                return new VideoPlacement();
            }
        }
    }
}
