package com.jaldavo.sdk.internal;

import java.util.List;

public final class ClosedCaptionTrackBuilder {

    private final List<androidx.media3.common.Format> formats;
    private final TrackOutputImpl[] tracks;

    /**
     * @param formats The formats of the tracks to write to.
     */
    public ClosedCaptionTrackBuilder(List<androidx.media3.common.Format> formats) {
        this.formats = formats;
        tracks = new TrackOutputImpl[formats.size()];
    }

    /**
     * Writes a sample to all tracks.
     *
     * @param timeUs The time corresponding to the start of the sample.
     * @param dataReader The source of the sample data.
     */
    public void writeSamples(long timeUs, DataReader dataReader) {
        SampleWriter.write(timeUs, dataReader, tracks);
    }

    /**
     * Creates and initializes track outputs on {@code trackOutput}.
     *
     * @param trackOutput The {@link TrackOutput} to generate tracks from.
     * @param trackIdGenerator Generates track IDs for the created tracks.
     */
    public void createTracks(
        TrackOutput trackOutput, PayloadReader.TrackIdGenerator trackIdGenerator) {
        for (int i = 0; i < tracks.length; i++) {
            trackIdGenerator.generateNewId();
            TrackOutputImpl output = trackOutput.track(trackIdGenerator.getTrackId(), 3);
            androidx.media3.common.Format format = formats.get(i);
            String mimeType = format.n;
            Assertions2.checkArgument(
                    "application/cea-608".equals(mimeType)
                            || "application/cea-708".equals(mimeType),
                    "Invalid closed caption MIME type provided: " + mimeType);
            String formatId = format.a_4;
            if (formatId == null) {
                formatId = trackIdGenerator.getLanguage();
            }
            androidx.media3.common.Format.b builder = new androidx.media3.common.Format.b()
                    .a0(formatId)
                    .o0(mimeType)
                    .q0(format.e)
                    .e0(format.d)
                    .L(format.G)
                    .b0(format.q);
            output.setFormat(builder.K());
            tracks[i] = output;
        }
    }
}
