package com.jaldavo.sdk.internal;

/**
 * A {@link SeekMap} that uses a {@link FlacStreamInfo2} to seek.
 */
public final class SampleTableSeekMap implements SeekMap {

    private final long startOffset;
    private final FlacStreamInfo2 track;

    /**
     * @param track The {@link FlacStreamInfo2} instance with which to construct a map by which to seek.
     * @param startOffset The offset added to each position of the seek table.
     */
    public SampleTableSeekMap(FlacStreamInfo2 track, long startOffset) {
        this.track = track;
        this.startOffset = startOffset;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    /**
     * Return the stream duration in microseconds.
     */
    @Override
    public long getDurationUs() {
        return track.getDurationUs();
    }

    /**
     * Use the pre-calculated seek tables to find the byte location of a given offset. The returned result may contain
     * two seek points if the requested time lies between two seek table entries.
     *
     * @param timeUs The seek time, in microseconds.
     * @return A {@link SeekMap.SeekPoints} instance containing one or two {@link SeekPoint}s.
     */
    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        Er.i(track.seekTable);

        final FlacStreamInfo2.SeekTable seekTable = track.seekTable;
        long[] timesUs = seekTable.pointSampleNumbers;
        long[] offsets = seekTable.pointOffsets;

        long sample = track.getSampleNumber(timeUs);
        int targetSampleIndex = Build2.binarySearchFloor(timesUs, sample, true, false);
        SeekPoint leftSeekPoint = toSeekPoint(targetSampleIndex != -1 ? timesUs[targetSampleIndex] : 0L, targetSampleIndex != -1 ? offsets[targetSampleIndex] : 0L);
        if (leftSeekPoint.timeUs == timeUs || (targetSampleIndex == timesUs.length - 1)) {
            return new SeekMap.SeekPoints(leftSeekPoint);
        }
        else {
            SeekPoint rightSeekPoint = toSeekPoint(timesUs[targetSampleIndex + 1], offsets[targetSampleIndex + 1]);
            return new SeekMap.SeekPoints(leftSeekPoint, rightSeekPoint);
        }
    }

    // Converts a sample number to microseconds and shifts the position by the start offset.
    private SeekPoint toSeekPoint(long timeUs, long position) {
        long seekTimeUs = (timeUs * 1000000) / track.sampleRate;
        long seekPosition = startOffset + position;
        return new SeekPoint(seekTimeUs, seekPosition);
    }

}
