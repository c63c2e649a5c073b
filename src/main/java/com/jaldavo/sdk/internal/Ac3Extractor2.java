/*
 * Detects and reads an AC-3 bitstream through the StreamExtractor contract. sniff skips any
 * leading tagged header blocks, then looks for four sync words, each spaced one parsed frame
 * length from the last. init declares the reader's tracks and an unseekable map, and read feeds
 * fixed-size chunks into Ac3StreamReader until the input ends. The started flag ties read to seek:
 * the first read after construction or after a seek opens a packet at time zero before consuming.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.extractor.PositionHolder;

public final class Ac3Extractor2 implements StreamExtractor {

    /**
     * Each call builds a one-element array holding a fresh extractor, so no reader state is shared
     * between calls.
     */
    public static final StreamExtractorFactory FACTORY = () -> new StreamExtractor[]{new Ac3Extractor2()};

    private final Ac3StreamReader reader;
    private final DataReader buffer;
    private boolean started;

    /**
     * Creates a new extractor for AC-3 bitstreams.
     */
    public Ac3Extractor2() {
        reader = new Ac3StreamReader();
        buffer = new DataReader(2786);
    }

    @Override
    public boolean sniff(ExtractorInput2 input) throws IOException {
        DataReader scratch = new DataReader(10);
        int startPosition = 0;
        while (true) {
            input.peekFully(scratch.getData(), 0, 10);
            scratch.setPosition(0);
            // Each pass peeks a 10-byte header. While its first three bytes match the marker, the
            // synchsafe length after three skipped bytes gives the block size, and startPosition
            // grows by 10 plus that length.
            if (scratch.readUnsignedInt24() != 0x494433) {
                break;
            }
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            startPosition += 10 + length;
            input.advancePeekPosition(length);
        }
        // Peeking restarts from zero and jumps past the skipped blocks, so frame scanning begins
        // right after them.
        input.resetPeekPosition();
        input.advancePeekPosition(startPosition);

        int headerPosition = startPosition;
        int validFramesCount = 0;
        while (true) {
            input.peekFully(scratch.getData(), 0, 6);
            scratch.setPosition(0);
            int syncBytes = scratch.readUnsignedShort();
            // A mismatch drops the run of found frames and retries one byte past headerPosition.
            // For example, a sync word at startPosition+3 is reached after three misses.
            if (syncBytes != 2935) {
                validFramesCount = 0;
                input.resetPeekPosition();
                headerPosition++;
                // Scanning gives up once 8192 candidate offsets past startPosition have failed.
                if (headerPosition - startPosition >= 8192) {
                    return false;
                }
                input.advancePeekPosition(headerPosition);
            } else {
                validFramesCount++;
                // Four sync words in a row, each reached by jumping one frame length, count as a
                // match.
                if (validFramesCount >= 4) {
                    return true;
                }
                int frameSize = Ac3FrameUtil.parseFrameSize(scratch.getData());
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes were already peeked, so the jump covers the rest of the frame
                // and lands on the next expected sync word.
                input.advancePeekPosition(frameSize - 6);
            }
        }
    }

    @Override
    public void init(TrackOutput output) {
        reader.createTracks(output, new PayloadReader.TrackIdGenerator(0, 1));
        output.endTracks();
        output.setFormat(new SeekMap.Unseekable(-9223372036854775807L));
    }

    @Override
    public int read(ExtractorInput2 input, PositionHolder seekPosition)
            throws IOException {
        // Reads up to one buffer of bytes. A result of -1 means end of input and is passed
        // through; a return of 0 tells the caller to read again.
        int bytesRead = input.read(buffer.getData(), 0, 2786);
        if (bytesRead == -1) {
            return -1;
        }
        // The limit restricts consume to the bytes read this time, not stale data left from an
        // earlier, larger chunk.
        buffer.setPosition(0);
        buffer.setLimit(bytesRead);
        // The reader gets packetStarted once per run, at time zero, before its first consume.
        if (!started) {
            reader.packetStarted(0L, 4);
            started = true;
        }
        reader.consume(buffer);
        return 0;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Clearing started makes the next read open a new packet; reader.seek is called alongside
        // it.
        started = false;
        reader.seek();
    }

    @Override
    public void release() {
        // Do nothing
    }
}
