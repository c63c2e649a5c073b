// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a track format (fields: d language, o sample MIME type, k codecs, v/w width/height, E/F channel count/sample rate, f role flags, j bitrate, b_3 label, t subsample offset).
package io.bidmachine.media3.common;

public final class a {
    public final String b_3;
    public final String d;
    public final int f;
    public final int j;
    public final String k;
    public final String o;
    public final long t;
    public final int v;
    public final int w;
    public final int E;
    public final int F;

    private a(b builder) {
        b_3 = builder.label;
        d = builder.language;
        f = builder.roleFlags;
        j = builder.bitrate;
        k = builder.codecs;
        o = builder.sampleMimeType;
        t = builder.subsampleOffsetUs;
        v = builder.width;
        w = builder.height;
        E = builder.channelCount;
        F = builder.sampleRate;
    }

    /** A builder holding this format's values. */
    public b b() {
        b builder = new b();
        builder.label = b_3;
        builder.language = d;
        builder.roleFlags = f;
        builder.bitrate = j;
        builder.codecs = k;
        builder.sampleMimeType = o;
        builder.subsampleOffsetUs = t;
        builder.width = v;
        builder.height = w;
        builder.channelCount = E;
        builder.sampleRate = F;
        return builder;
    }

    public static final class b {
        private String label;
        private String language;
        private int roleFlags;
        private int bitrate = -1;
        private String codecs;
        private String sampleMimeType;
        private long subsampleOffsetUs = Long.MAX_VALUE;
        private int width = -1;
        private int height = -1;
        private int channelCount = -1;
        private int sampleRate = -1;

        /** Sets the language. */
        public b U(String value) {
            language = value;
            return this;
        }

        /** Sets the sample MIME type. */
        public b u0(String value) {
            sampleMimeType = value;
            return this;
        }

        /** Sets the subsample offset in microseconds. */
        public b y0(long value) {
            subsampleOffsetUs = value;
            return this;
        }

        /** Builds the format. */
        public a N() {
            return new a(this);
        }
    }
}
