package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.IOException;

/** Used to chunk samples into fixed sized groups for storage in a {@link SampleOutput}. */
public final class TrueHdChunker {

    /** The number of samples to group in each chunk. */
    private static final int SAMPLES_PER_CHUNK = 16;

    private boolean synced;
    private int chunkSampleCount;
    private long firstTimestamp;
    private int firstSampleSize;
    private int accumulatedSize;
    private int lastSampleIndex;

    private final byte[] syncHeader = new byte[10];

    /** Sends any unwritten samples to the being-written-to queue as a chunk. */
    public void flushChunk(SampleOutput trueHdSampleQueue, @Nullable SampleOutput.CryptoData cryptoData) {
        if (chunkSampleCount > 0) {
            trueHdSampleQueue.writeSampleMetadata(
                    firstTimestamp, firstSampleSize, accumulatedSize, lastSampleIndex, cryptoData);
            chunkSampleCount = 0;
        }
    }

    /** Prepares to start detecting sync again. */
    public void reset() {
        synced = false;
        chunkSampleCount = 0;
    }

    /**
     * Stores any samples in the sample queue that belong to a chunk, and possibly triggers the final
     * write of a chunk into the being-written-to queue if this sample finishes a chunk.
     */
    public void queueSample(
            SampleOutput trueHdSampleQueue,
            long timeUs,
            int size,
            int relativeEndOffset,
            int trackOutputSampleMetadataOffset,
            @Nullable SampleOutput.CryptoData cryptoData) {
        Assertions2.checkState(
                lastSampleIndex <= relativeEndOffset + trackOutputSampleMetadataOffset,
                "TrueHD chunk samples must be contiguous in the sample queue.");
        if (synced) {
            if (chunkSampleCount++ == 0) {
                firstTimestamp = timeUs;
                firstSampleSize = size;
                accumulatedSize = 0;
            }
            accumulatedSize += relativeEndOffset;
            lastSampleIndex = trackOutputSampleMetadataOffset;
            if (chunkSampleCount >= SAMPLES_PER_CHUNK) {
                flushChunk(trueHdSampleQueue, cryptoData);
            }
        }
    }

    /**
     * Peeks the next 10 bytes of {@code input} and, if they hold a TrueHD sync frame, sets
     * {@link #synced}, which enables sample queuing. Does not advance the reading position.
     */
    public void detectSync(ExtractorInput2 input) throws IOException {
        if (!synced) {
            input.peekFully(syncHeader, 0, 10);
            input.resetPeekPosition();
            if (AudioSyncUtil.parseTrueHdSampleCount(syncHeader) != 0) {
                synced = true;
            }
        }
    }
}
