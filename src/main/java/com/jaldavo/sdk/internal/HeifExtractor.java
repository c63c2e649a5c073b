/*
 * Recognises HEIF input from its header and hands all reading, seeking and track setup to an
 * ImageSampleExtractor created for the image/heif MIME type. sniff inspects the header only
 * through peek calls, and the remaining methods forward to the wrapped extractor, except release,
 * which does nothing.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.extractor.PositionHolder;

public final class HeifExtractor implements ContainerExtractor {
    private final DataReader scratchBuffer = new DataReader(4);
    private final ImageSampleExtractor imageExtractor = new ImageSampleExtractor(-1, -1, "image/heif");

    public HeifExtractor() {
    }

    @Override
    public void init(TrackOutput trackOutput) {
        imageExtractor.init(trackOutput);
    }

    @Override
    public boolean sniff(ExtractorInputSource extractorInput) throws IOException {
        // Skips the first four header bytes and then compares the next two 4-byte words with fixed
        // constants. Both must match, and because of && the second word is peeked only when the
        // first one matches.
        extractorInput.advancePeekPosition(4);
        return matchesFourCc(extractorInput, 1718909296) && matchesFourCc(extractorInput, 1751476579);
    }

    @Override
    public int read(ExtractorInputSource extractorInput, PositionHolder positionHolder) throws IOException {
        return this.imageExtractor.read(extractorInput, positionHolder);
    }

    @Override
    public void seek(long position, long timeUs) {
        imageExtractor.seek(position, timeUs);
    }

    @Override
    public void release() {
    }

    private boolean matchesFourCc(ExtractorInputSource input, int fourCc) throws IOException {
        // The single shared 4-byte scratch buffer is reset before every comparison, so each
        // readInt starts at offset 0 of freshly peeked data.
        scratchBuffer.reset(4);
        input.peekFully(scratchBuffer.getData(), 0, 4);
        return scratchBuffer.readInt() == fourCc;
    }
}
