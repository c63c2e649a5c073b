/*
 * Groups consecutive TrueHD chunks into one sample-metadata call on a CaptionTrackOutput. Nothing
 * is batched until peekHeader finds a syncframe whose sample count is non-zero; after that
 * queueChunk adds up sizes, keeps the first chunk's time and flags and the latest offset, and
 * flushes after 16 chunks. flush must also be called at the end to emit a partial batch, and reset
 * returns to the unstarted state.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.IOException;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorInput;

public final class TrueHdSampleBatcher {
    private boolean started;
    /**
     * Ten-byte scratch buffer for the peeked syncframe header.
     */
    private final byte[] pendingHeader = new byte[10];
    private int sampleCount;
    private long baseTimestamp;
    private int baseFlags;
    private int chunkBytes;
    private int lastOffset;

    public void flush(CaptionTrackOutput output, @Nullable CaptionTrackOutput.OutputMetadata metadata) {
        if (sampleCount > 0) {
            // Writes one entry covering every batched chunk, timed and flagged by the first.
            output.sampleMetadata(baseTimestamp, baseFlags, chunkBytes, lastOffset, metadata);
            sampleCount = 0;
        }
    }

    public void reset() {
        started = false;
        // Drops any unflushed batch without emitting it.
        sampleCount = 0;
    }

    public void queueChunk(
            CaptionTrackOutput output,
            long timeUs,
            int sampleFlags,
            int chunkSize,
            int offset,
            @Nullable CaptionTrackOutput.OutputMetadata writeMetadata) {
        // The last recorded offset must not lie past this chunk's end in the sample queue.
        Assertions.checkState(
                lastOffset <= offset + chunkSize,
                "TrueHD chunk samples must be contiguous in the sample queue.");
        if (started) {
            // The first chunk of a batch sets its timestamp and flags and restarts the byte count.
            if (sampleCount++ == 0) {
                baseTimestamp = timeUs;
                baseFlags = sampleFlags;
                chunkBytes = 0;
            }
            chunkBytes += chunkSize;
            lastOffset = offset;
            // Sixteen chunks of 40 bytes are flushed as one 640-byte entry.
            if (sampleCount >= 16) {
                flush(output, writeMetadata);
            }
        }
    }

    public void peekHeader(ExtractorInput input) throws IOException {
        if (!started) {
            input.peekFully(pendingHeader, 0, 10);
            // Rewinds the peek so the header bytes are still read normally afterwards.
            input.resetPeekPosition();
            if (AudioSyncframes.parseTrueHdSampleCount(pendingHeader) != 0) {
                started = true;
            }
        }
    }
}
