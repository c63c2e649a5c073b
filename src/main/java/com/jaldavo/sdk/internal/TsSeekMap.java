package com.jaldavo.sdk.internal;

import java.io.IOException;
import androidx.media3.common.util.Util;

/**
 * A {@link BinarySeeker} for TS streams that seeks using the timestamps read from the packets of
 * one PID.
 */
/* package */ final class TsSeekMap extends BinarySeeker {

    /**
     * @param timestampAdjuster       Adjusts the timestamps read from the stream.
     * @param durationUs              The stream duration in microseconds.
     * @param inputLength             The length of the stream in bytes.
     * @param pid                     The PID of the elementary stream whose timestamps are used for seeking.
     * @param timestampSearchBytes    The number of bytes to search when look for a timestamp for seeking.
     */
    public TsSeekMap(
            TimestampAdjuster timestampAdjuster,
            long durationUs,
            long inputLength,
            int pid,
            int timestampSearchBytes) {
        super(
                new DefaultTimestampConverter(),
                new TsTimestampSearcher(pid, timestampAdjuster,
                        timestampSearchBytes
                ),
                durationUs, 0, durationUs + 1, 0, inputLength, 188, 940);
    }

    private static final class TsTimestampSearcher implements TimestampSeeker {

        /**
         * The PID of the elementary stream whose timestamps are used for seeking.
         */
        private final int pid;
        private final TimestampAdjuster timestampConverter;
        private final int bytesToSearch;
        private final DataReader buffer;

        public TsTimestampSearcher(int pid, TimestampAdjuster timestampAdjuster,
                                   int bytesToSearch) {
            this.pid = pid;
            this.timestampConverter = timestampAdjuster;
            this.bytesToSearch = bytesToSearch;
            buffer = new DataReader();
        }

        private SearchResult searchBuffer(DataReader buffer, long targetTimestamp,
                                          long bufferStartPosition) {
            int startOfLastAudioPacketPosition = -1;
            int endOfLastAudioPacketPosition = -1;
            long lastAudioSampleTimestampUs = -9223372036854775807L;

            int searchEndIndex = buffer.limit();
            while (buffer.bytesLeft() >= 188) {
                int startOfPacket =
                        TsPacketUtils.findSyncBytePosition(buffer.getData(), buffer.getPosition(), searchEndIndex);
                int endOfPacket = startOfPacket + 188;
                if (endOfPacket > searchEndIndex) {
                    break;
                }
                long pts = TsPacketUtils.readPacketTimestamp(buffer, startOfPacket, pid);
                if (pts != -9223372036854775807L) {
                    long timestampUs = timestampConverter.adjustTsTimestamp(pts);
                    if (timestampUs > targetTimestamp) {
                        if (lastAudioSampleTimestampUs == -9223372036854775807L) {
                            return SearchResult.overestimatedResult(timestampUs, bufferStartPosition);
                        } else {
                            return SearchResult.targetFoundResult(bufferStartPosition + startOfLastAudioPacketPosition);
                        }
                    } else if (100000 + timestampUs > targetTimestamp) {
                        return SearchResult.targetFoundResult(bufferStartPosition + startOfPacket);
                    }
                    startOfLastAudioPacketPosition = startOfPacket;
                    lastAudioSampleTimestampUs = timestampUs;
                }
                buffer.setPosition(endOfPacket);
                endOfLastAudioPacketPosition = endOfPacket;
            }

            if (lastAudioSampleTimestampUs != -9223372036854775807L) {
                return SearchResult.underestimatedResult(
                        lastAudioSampleTimestampUs, bufferStartPosition + endOfLastAudioPacketPosition);
            } else {
                return SearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
        }

        @Override
        public SearchResult findSeekPosition(ExtractorInput2 input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            int bytesToSearch =
                    (int) Math.min(this.bytesToSearch, input.getLength() - inputPosition);
            buffer.reset(bytesToSearch);
            input.peekFully(buffer.getData(), 0, bytesToSearch);
            return searchBuffer(buffer, targetTimestamp, inputPosition);
        }

        @Override
        public void onSeekFinished() {
            buffer.reset(Util.EMPTY_BYTE_ARRAY);
        }
    }
}
