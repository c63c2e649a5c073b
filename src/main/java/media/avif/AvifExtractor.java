/*
 * Media3 extractor for AVIF images: sniff recognises the file by its leading file-type box, while
 * init, read and seek pass straight to a SingleSampleExtractor typed image/avif, so the stream is
 * emitted as one image sample.
 */
package media.avif;

import androidx.media3.common.util.ParsableByteArray;

import java.io.IOException;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;

public final class AvifExtractor implements Extractor {
    private final ParsableByteArray scratch = new ParsableByteArray(4);
    private final SingleSampleExtractor reader = new SingleSampleExtractor(-1, -1, "image/avif");

    private boolean checkFourCc(ExtractorInput input, int expected) throws IOException {
        // The scratch buffer is reused, so it is reset to four bytes before each peek.
        scratch.reset(4);
        input.peekFully(scratch.getData(), 0, 4);
        return scratch.readUnsignedInt() == expected;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.reader.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return this.reader.read(input, seekPosition);
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
        this.reader.seek(position, timeUs);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Skip the box size, then expect an "ftyp" box with the "avif" major brand.
        input.advancePeekPosition(4);
        // peekFully moves the peek position on, so the second check reads the four bytes right
        // after the first.
        return checkFourCc(input, 1718909296) && checkFourCc(input, 1635150182);
    }
}
