/*
 * Adapts a media3 Extractor for format sniffing and container classification. sniff, rewind and
 * init forward to the wrapped extractor, while isFragmented and isPacketized inspect its
 * underlying implementation type. recreate builds a fresh extractor of the same TS or packetized
 * type, reusing the stored format, timestamp adjuster, parser factory and delay flag, so parsing
 * can restart on a new instance.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;

public final class WrappedExtractor implements SniffableExtractor {
    /**
     * Shared by all instances; any seek position a read reports into it is ignored.
     */
    private static final PositionHolder sniffingInput = new PositionHolder();
    final Extractor extractor;
    private final io.bidmachine.media3.common.a format;
    private final TimestampAdjuster trackOutput;
    private final OutputParser.Factory outputFactory;
    private final boolean ignoreDelay;

    WrappedExtractor(Extractor extractor, io.bidmachine.media3.common.a format, TimestampAdjuster trackOutput, OutputParser.Factory outputFactory, boolean ignoreDelay) {
        this.extractor = extractor;
        this.format = format;
        this.trackOutput = trackOutput;
        this.outputFactory = outputFactory;
        this.ignoreDelay = ignoreDelay;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Succeeds only when a single read returns 0, media3's RESULT_CONTINUE; a seek request or
        // end of input counts as failure.
        return extractor.read(input, sniffingInput) == 0;
    }

    @Override
    public void rewind() {
        // Resets to byte position 0 and time 0 so the next read starts over.
        extractor.seek(0L, 0L);
    }

    @Override
    public void init(ResponseHandler generationHandler) {
        extractor.init(generationHandler);
    }

    @Override
    public boolean isFragmented() {
        Extractor extractor = this.extractor.getUnderlyingImplementation();
        return extractor instanceof FragmentedMp4Extractor || extractor instanceof Mp4Extractor;
    }

    @Override
    public boolean isPacketized() {
        Extractor extractor = this.extractor.getUnderlyingImplementation();
        return extractor instanceof AdtsExtractor || extractor instanceof Ac3Extractor || extractor instanceof Ac4Extractor || extractor instanceof Mp3Extractor;
    }

    @Override
    public SniffableExtractor recreate() {
        // Fragmented or MP4 extractors, and extractors wrapping another one, cannot be recreated;
        // either check throws IllegalStateException.
        Assertions.checkState(!this.isFragmented());
        Assertions.checkState(this.extractor.getUnderlyingImplementation() == this.extractor, "Can't recreate wrapped extractors. Outer type: " + this.extractor.getClass());
        Extractor extractor;
        if (this.extractor instanceof TsExtractor) {
            extractor = new TsExtractor(this.format.d, this.trackOutput, this.outputFactory, this.ignoreDelay);
        } else if (this.extractor instanceof AdtsExtractor) {
            extractor = new AdtsExtractor();
        } else if (this.extractor instanceof Ac3Extractor) {
            extractor = new Ac3Extractor();
        } else if (this.extractor instanceof Ac4Extractor) {
            extractor = new Ac4Extractor();
        } else {
            // Only TS and the four packetized types are rebuilt; any other unwrapped type throws
            // here.
            if (!(this.extractor instanceof Mp3Extractor)) {
                throw new IllegalStateException("Unexpected extractor type for recreation: " + this.extractor.getClass().getSimpleName());
            }

            extractor = new Mp3Extractor();
        }

        return new WrappedExtractor(extractor, this.format, this.trackOutput, this.outputFactory, this.ignoreDelay);
    }
}
