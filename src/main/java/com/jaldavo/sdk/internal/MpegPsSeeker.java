/*
 * Seeks in an MPEG program stream by binary search over byte positions, guided by the SCR
 * timestamps found in pack headers. The base class picks a position, and PsSeekTimestampSearcher
 * peeks up to 20000 bytes there. It walks the window pack by pack, converts each SCR with the
 * shared TimestampAdjuster, and reports whether the target lies at, before or after that window.
 * onSeekFinished drops the peek buffer.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;

final class MpegPsSeeker extends BinarySearchSeeker {

    public MpegPsSeeker(
            TimestampAdjuster scrTimestampAdjuster,
            long durationUs,
            long inputLength) {
        // The time range ends one microsecond past the duration, and the byte range spans the
        // whole input.
        super(
                new BinarySearchSeeker.DefaultSeekTimestampConverter(),
                new PsSeekTimestampSearcher(scrTimestampAdjuster),
                durationUs,
                /* timeStartUs= */ 0,
                /* timeEndUs= */ durationUs + 1,
                /* floorBytePosition= */ 0,
                /* ceilingBytePosition= */ inputLength,
                /* approxBytesPerFrame= */ 188,
                /* minimumSearchRange= */ 1000);
    }

    /**
     * Searches for SCR timestamps in the PS stream.
     */
    private static final class PsSeekTimestampSearcher implements BinarySearchSeeker.TimestampSeeker {

        private final TimestampAdjuster scrTimestampAdjuster;
        private final DataReader packetBuffer;

        private PsSeekTimestampSearcher(
                TimestampAdjuster scrTimestampAdjuster) {
            this.scrTimestampAdjuster = scrTimestampAdjuster;
            packetBuffer = new DataReader();
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            // Peeks, so the input position is unchanged; near the end of the input, fewer than
            // 20000 bytes are read.
            int bytesToSearch = (int) Math.min(20000L, input.getLength() - inputPosition);
            packetBuffer.reset(bytesToSearch);
            input.peekFully(packetBuffer.getData(), 0, bytesToSearch);
            return searchTimestamp(packetBuffer, targetTimestamp, inputPosition);
        }

        @Override
        public void onSeekFinished() {
            packetBuffer.reset(Util.EMPTY_BYTE_ARRAY);
        }

        /** Searches the buffer for a pack start code then reads the SCR timestamp of that pack. */
        private TimestampSearchResult searchTimestamp(
                DataReader dataBuffer, long targetScrTimeUs, long bufferStartPosition) {
            // -9223372036854775807L marks that no SCR before the target has been seen yet.
            int endOfLastPackPosition = -1;
            int lastScrPosition = -1;
            long lastScrValueUs = -9223372036854775807L;
            // Four bytes are needed to test for a start code. When fewer remain, the loop ends and
            // the method reports the last SCR seen, so the search moves later from the end of the
            // last whole pack; with no SCR seen, it reports that this window held none.
            while (dataBuffer.bytesLeft() >= 4) {
                if (readInt32(dataBuffer.getData(), dataBuffer.getPosition()) != 442) {
                    // Current search position is not at a pack start code. Skip one byte.
                    dataBuffer.skipBytes(1);
                    continue;
                }
                // Found a pack start code.
                dataBuffer.skipBytes(4);
                long scrValue = PsScrReader.readScrValueFromPack(dataBuffer);
                if (scrValue != -9223372036854775807L) {
                    long scrTimeUs = scrTimestampAdjuster.adjustTsTimestamp(scrValue);
                    // With a target of 5,000,000 us, an SCR of 4,800,000 is more than 100000 us
                    // early, so it is remembered and the scan goes on. A following SCR of
                    // 5,200,000 overshoots, so the remembered pack position is the answer. An SCR
                    // of 4,950,000 would instead fall within 100000 us, and its own position would
                    // be returned. An overshoot with nothing remembered tells the caller to search
                    // earlier.
                    if (scrTimeUs > targetScrTimeUs) {
                        return lastScrValueUs == -9223372036854775807L
                                ? TimestampSearchResult.overestimatedResult(scrTimeUs, bufferStartPosition)
                                : TimestampSearchResult.targetFoundResult(bufferStartPosition + lastScrPosition);
                    } else if (100000 + scrTimeUs > targetScrTimeUs) {
                        return TimestampSearchResult.targetFoundResult(bufferStartPosition + dataBuffer.getPosition());
                    } else {
                        lastScrPosition = dataBuffer.getPosition();
                        lastScrValueUs = scrTimeUs;
                    }
                }
                skipPackHeader(dataBuffer);
                endOfLastPackPosition = dataBuffer.getPosition();
            }
            // Reached the end of the buffer without finding a timestamp after targetScrTimeUs.
            return lastScrValueUs != -9223372036854775807L
                    ? TimestampSearchResult.underestimatedResult(lastScrValueUs, bufferStartPosition + endOfLastPackPosition)
                    : TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
        }

        /**
         * Reads the fixed length bytes of a pack header and skips any system header, leaving the buffer
         * positioned before the next pack start code, or at its limit when there is not enough data.
         */
        private static void skipPackHeader(DataReader dataBuffer) {
            // Each short-data branch jumps to the limit, which ends the caller's loop instead of
            // reading past the buffer.
            int limit = dataBuffer.limit();
            if (dataBuffer.bytesLeft() < 10) {
                dataBuffer.setPosition(limit);
                return;
            }
            // Skip the fixed-length pack header fields.
            dataBuffer.skipBytes(9);
            // Skip pack stuffing.
            int packStuffingLength = dataBuffer.readUnsignedByte() & 0b111;
            if (dataBuffer.bytesLeft() < packStuffingLength) {
                dataBuffer.setPosition(limit);
                return;
            }
            dataBuffer.skipBytes(packStuffingLength);
            // Read system header if present.
            if (dataBuffer.bytesLeft() < 4) {
                dataBuffer.setPosition(limit);
                return;
            }
            if (readInt32(dataBuffer.getData(), dataBuffer.getPosition()) == 443) {
                dataBuffer.skipBytes(4);
                int systemHeaderLength = dataBuffer.readUnsignedShort();
                if (dataBuffer.bytesLeft() < systemHeaderLength) {
                    dataBuffer.setPosition(limit);
                    return;
                }
                dataBuffer.skipBytes(systemHeaderLength);
            }
            // Skip the remaining packets of this pack.
            while (true) {
                if (dataBuffer.bytesLeft() < 4) {
                    break;
                }
                int nextStartCode = readInt32(dataBuffer.getData(), dataBuffer.getPosition());
                // The loop stops at the next pack start code, at 441, or at any four bytes not
                // starting with the 00 00 01 prefix. Otherwise the packet is skipped by its 16-bit
                // length, clamped to the limit.
                if (nextStartCode == 442
                        || nextStartCode == 441
                        || (nextStartCode >>> 8) != 1) {
                    break;
                }
                dataBuffer.skipBytes(4);
                if (dataBuffer.bytesLeft() < 2) {
                    dataBuffer.setPosition(limit);
                    return;
                }
                int pesPacketLength = dataBuffer.readUnsignedShort();
                dataBuffer.setPosition(Math.min(dataBuffer.limit(), dataBuffer.getPosition() + pesPacketLength));
            }
        }

        /**
         * Reads four bytes big-endian; for example, bytes 0, 0, 1, 2 give 258. It does no bounds
         * check, so callers first make sure four bytes remain.
         */
        private static int readInt32(byte[] scrData, int offset) {
            return ((scrData[offset] & 0xFF) << 24)
                    | ((scrData[offset + 1] & 0xFF) << 16)
                    | ((scrData[offset + 2] & 0xFF) << 8)
                    | (scrData[offset + 3] & 0xFF);
        }
    }
}
