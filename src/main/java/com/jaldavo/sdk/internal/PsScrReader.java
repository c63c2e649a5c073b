/*
 * Finds a program stream's duration from the clock values of its last and first pack headers, each
 * searched within a window of up to 20000 bytes at the end and at the start of the input. read is
 * called repeatedly: it scans the end first, then the start, returning 1 with positionHolder set
 * when the input must move and 0 once a step is done. The start value passes through the
 * TimestampAdjuster before the end value and their difference is kept; if either is missing the
 * pass ends with the duration unset.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.PositionHolder;

final class PsScrReader {

    private final TimestampAdjuster scrPresent;
    private final ParsableByteArray scratchBuffer;

    private boolean hasStartScr;
    private boolean hasEndScr;
    /**
     * Completion flag: set by finishPass and returned by isReady.
     */
    private boolean durationUs;

    private long startScr;
    private long endScr;
    /**
     * Stays Long.MIN_VALUE + 1, media3's C.TIME_UNSET, unless both clock values were found.
     */
    private long durationTicks;

    public PsScrReader() {
        scrPresent = new TimestampAdjuster(0L);
        startScr = -9223372036854775807L;
        endScr = -9223372036854775807L;
        durationTicks = -9223372036854775807L;

        this.scratchBuffer = new ParsableByteArray();
    }

    private int finishPass(ExtractorInput extractorInput) {
        // Drops the window's bytes and rewinds the peek position; returning 0 tells the caller to
        // carry on.
        this.scratchBuffer.resetData(Util.EMPTY_BYTE_ARRAY);
        this.durationUs = true;
        extractorInput.resetPeekPosition();
        return 0;
    }

    private int readInt32(byte[] bArr, int i) {
        // Big-endian read of four bytes; masking with 255 keeps a negative byte from
        // sign-extending into the higher bits.
        return ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8) | (bArr[i + 3] & 255);
    }

    private int scanStart(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        int min = (int) Math.min(20000L, extractorInput.getLength());
        // Returning 1 asks the caller to seek to 0 and call read again; that next call does the
        // scan.
        if (extractorInput.getPosition() != 0) {
            positionHolder.position = 0L;
            return 1;
        }
        this.scratchBuffer.reset(min);
        extractorInput.resetPeekPosition();
        // peekFully leaves the read position at 0, and resetPeekPosition first makes the peek
        // begin there.
        extractorInput.peekFully(this.scratchBuffer.getData(), 0, min);
        this.startScr = findFirstScr(this.scratchBuffer);
        this.hasStartScr = true;
        return 0;
    }

    private long findFirstScr(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.getPosition();
        int limit = parsableByteArray.limit();
        // Stopping before limit - 3 keeps the four-byte read in bounds; a start code whose next
        // nine bytes fail the header check is skipped and the search continues.
        for (int i = position; i < limit - 3; i++) {
            // 442 == 0x000001BA, the pack header start code
            if (readInt32(parsableByteArray.getData(), i) == 442) {
                parsableByteArray.setPosition(i + 4);
                long readScrTimestamp = readScrTimestamp(parsableByteArray);
                if (readScrTimestamp != -9223372036854775807L) {
                    return readScrTimestamp;
                }
            }
        }
        return -9223372036854775807L;
    }

    private int scanEnd(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        long length = extractorInput.getLength();
        int min = (int) Math.min(20000L, length);
        // Example: a length of 50,000 gives a 20,000-byte window, so a seek to 30,000 is
        // requested; an 8,000-byte input is read whole from position 0.
        if (extractorInput.getPosition() != length - min) {
            positionHolder.position = length - min;
            return 1;
        }
        this.scratchBuffer.reset(min);
        extractorInput.resetPeekPosition();
        extractorInput.peekFully(this.scratchBuffer.getData(), 0, min);
        this.endScr = findLastScr(this.scratchBuffer);
        this.hasEndScr = true;
        return 0;
    }

    private long findLastScr(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.getPosition();
        // Walks backwards from the last index where four bytes fit, so the match nearest the end
        // wins.
        for (int i = parsableByteArray.limit() - 4; i >= position; i--) {
            // 442 == 0x000001BA, the pack header start code
            if (readInt32(parsableByteArray.getData(), i) == 442) {
                parsableByteArray.setPosition(i + 4);
                long readScrTimestamp = readScrTimestamp(parsableByteArray);
                if (readScrTimestamp != -9223372036854775807L) {
                    return readScrTimestamp;
                }
            }
        }
        return -9223372036854775807L;
    }

    private static boolean isPackHeader(byte[] bArr) {
        // Checks fixed bits across the nine bytes; decodeScr skips exactly the bit-2 positions of
        // bytes 0, 2 and 4 checked here.
        return (bArr[0] & 196) == 68 && (bArr[2] & 4) == 4 && (bArr[4] & 4) == 4 && (bArr[5] & 1) == 1 && (bArr[8] & 3) == 3;
    }

    private static long decodeScr(byte[] bArr) {
        // Joins 3 + 2 + 8 + 5 + 2 + 8 + 5 = 33 bits: bits 30 to 32 and 28 to 29 from byte 0, 20 to
        // 27 from byte 1, 15 to 19 and 13 to 14 from byte 2, 5 to 12 from byte 3 and 0 to 4 from
        // byte 4.
        return (((bArr[2] & 248L) >> 3) << 15) | (((bArr[0] & 56L) >> 3) << 30) | ((bArr[0] & 3L) << 28) | ((bArr[1] & 255L) << 20) | ((bArr[2] & 3L) << 13) | ((bArr[3] & 255L) << 5) | ((bArr[4] & 248L) >> 3);
    }

    public long getDurationUs() {
        return this.durationTicks;
    }

    public TimestampAdjuster getTimestampTracker() {
        return this.scrPresent;
    }

    public boolean isReady() {
        return this.durationUs;
    }

    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        // The end is scanned before the start; without an end value the start is never searched.
        if (!this.hasEndScr) {
            return scanEnd(extractorInput, positionHolder);
        }
        if (this.endScr == -9223372036854775807L) {
            return finishPass(extractorInput);
        }
        if (!this.hasStartScr) {
            return scanStart(extractorInput, positionHolder);
        }
        long j = this.startScr;
        if (j == -9223372036854775807L) {
            return finishPass(extractorInput);
        }
        long startUs = this.scrPresent.adjustTimestamp(j);
        // The start goes to adjustTimestamp before the end goes to adjustLaterTimestamp, and their
        // difference becomes the stored duration.
        this.durationTicks = this.scrPresent.adjustLaterTimestamp(this.endScr) - startUs;
        return finishPass(extractorInput);
    }

    public static long readScrTimestamp(ParsableByteArray parsableByteArray) {
        int position = parsableByteArray.getPosition();
        // A header needs nine bytes after the start code; fewer yields no value.
        if (parsableByteArray.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[9];
        parsableByteArray.readBytes(bArr, 0, 9);
        // The position is restored, so callers see the buffer unchanged.
        parsableByteArray.setPosition(position);
        return !isPackHeader(bArr) ? -9223372036854775807L : decodeScr(bArr);
    }
}
