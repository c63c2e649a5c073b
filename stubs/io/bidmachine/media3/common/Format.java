// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a media format.
package io.bidmachine.media3.common;

import java.util.List;

public final class Format {
    public final String sampleMimeType;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final List<byte[]> initializationData;
    public final Object metadata;

    private Format(Builder builder) {
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        initializationData = builder.initializationData;
        metadata = builder.metadata;
    }

    public static final class Builder {
        private String sampleMimeType;
        private int maxInputSize = -1;
        private int channelCount = -1;
        private int sampleRate = -1;
        private int pcmEncoding = -1;
        private List<byte[]> initializationData;
        private Object metadata;

        public Builder setSampleMimeType(String value) {
            sampleMimeType = value;
            return this;
        }

        public Builder setMaxInputSize(int value) {
            maxInputSize = value;
            return this;
        }

        public Builder setChannelCount(int value) {
            channelCount = value;
            return this;
        }

        public Builder setSampleRate(int value) {
            sampleRate = value;
            return this;
        }

        public Builder setPcmEncoding(int value) {
            pcmEncoding = value;
            return this;
        }

        public Builder setInitializationData(List<byte[]> value) {
            initializationData = value;
            return this;
        }

        public Builder setMetadata(Object value) {
            metadata = value;
            return this;
        }

        public Format build() {
            return new Format(this);
        }
    }
}
