// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: an ad.
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.Message;

import java.util.Collections;
import java.util.List;

public final class Ad implements Message {
    private final Video video;
    private final Display display = new Display();

    private Ad(Video video) {
        this.video = video;
    }

    public boolean hasVideo() {
        return video != null;
    }

    public Video getVideo() {
        return video != null ? video : new Video();
    }

    public Display getDisplay() {
        return display;
    }

    public static final class Video implements Message {
        public String getAdm() {
            return "";
        }
    }

    public static final class Display implements Message {
        public List<Object> getEventList() {
            return Collections.emptyList();
        }

        public static final class Native implements Message {

            public static final class Asset implements Message {
                public boolean hasDisclaimer() {
                    return false;
                }

                public Disclaimer getDisclaimer() {
                    return new Disclaimer();
                }

                public static final class Disclaimer implements Message {
                    public String getText() {
                        return "";
                    }

                    public float getPercent() {
                        return 0f;
                    }
                }

                public static final class LabelAsset implements Message {
                    public NativeAssetPosition getPos() {
                        return NativeAssetPosition.ASSET_POSITION_TOP_LEFT;
                    }

                    public ByteString getContent() {
                        return ByteString.EMPTY;
                    }

                    public int getW() {
                        return 0;
                    }

                    public int getH() {
                        return 0;
                    }
                }
            }
        }
    }
}
