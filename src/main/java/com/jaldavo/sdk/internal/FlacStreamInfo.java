/*
 * Parses a FLAC STREAMINFO block bit by bit from a byte array and derives a sample-rate code and a
 * PCM encoding number from its fields. It then offers values computed from those fields: duration,
 * an approximate frame size, a sample index for a time, and a media3 Format. Instances are
 * immutable. The with... methods return new copies that replace the seek table or append picture
 * or Vorbis-comment metadata. Metadata stored this way is merged with any extra metadata passed to
 * getFormat.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.flac.PictureFrame;

import java.util.Collections;
import java.util.List;

public final class FlacStreamInfo {
    public final int maxFrameSize;
    @Nullable
    public final FlacStreamInfo.SeekTable seekTable;
    public final int minFrameSize;
    public final int channels;
    public final int minBlockSize;
    /**
     * -1 when the sample rate is not one of the listed values.
     */
    public final int sampleRateCode;
    public final int maxBlockSize;
    /**
     * -1 for any bit depth other than 8, 12, 16, 20 or 24.
     */
    public final int pcmEncoding;
    public final int bitsPerSample;
    public final int sampleRate;
    /**
     * Zero makes getDurationUs return Long.MIN_VALUE + 1 instead of a duration.
     */
    public final long totalSamples;
    @Nullable
    private final Metadata metadata;

    public FlacStreamInfo(final byte[] data, final int offset) {
        final R53 bits = new R53(data);
        // offset is given in bytes, so the reader starts at offset * 8 bits.
        bits.setBitPosition(offset * 8);
        this.minBlockSize = bits.readBits(16);
        this.maxBlockSize = bits.readBits(16);
        this.minFrameSize = bits.readBits(24);
        this.maxFrameSize = bits.readBits(24);
        this.sampleRate = bits.readBits(20);
        this.sampleRateCode = sampleRateToCode(this.sampleRate);
        // Channel count and bit depth are stored minus one, so 3 bits give 1 to 8 channels and 5
        // bits give 1 to 32 bits per sample.
        this.channels = bits.readBits(3) + 1;
        this.bitsPerSample = bits.readBits(5) + 1;
        this.pcmEncoding = bitsPerSampleToEncoding(this.bitsPerSample);
        // The 36-bit sample count can exceed int range, so it is read as a long.
        this.totalSamples = bits.readBitsAsLong(36);
        this.seekTable = null;
        this.metadata = null;
    }

    private static int bitsPerSampleToEncoding(int bitsPerSample) {
        // Depths outside the five listed, such as 32, fall through to -1.
        if (bitsPerSample != 8) {
            if (bitsPerSample != 12) {
                if (bitsPerSample != 16) {
                    if (bitsPerSample != 20) {
                        if (bitsPerSample != 24) {
                            return -1;
                        } else {
                            return 6;
                        }
                    } else {
                        return 5;
                    }
                } else {
                    return 4;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * A rate not in the table, such as 11025, returns -1.
     */
    private static int sampleRateToCode(final int sampleRate) {
        switch (sampleRate) {
            case 8000: {
                return 4;
            }
            case 16000: {
                return 5;
            }
            case 22050: {
                return 6;
            }
            case 24000: {
                return 7;
            }
            case 32000: {
                return 8;
            }
            case 44100: {
                return 9;
            }
            case 48000: {
                return 10;
            }
            case 88200: {
                return 1;
            }
            case 96000: {
                return 11;
            }
            case 176400: {
                return 2;
            }
            case 192000: {
                return 3;
            }
            default: {
                return -1;
            }
        }
    }

    public FlacStreamInfo withPictureFrames(final List<PictureFrame> pictureFrames) {
        // The new picture frames are appended after any metadata this instance already holds.
        final Metadata combined = this.appendMetadata(new Metadata(pictureFrames));
        return new FlacStreamInfo(this.minBlockSize, this.maxBlockSize, this.minFrameSize, this.maxFrameSize, this.sampleRate, this.channels, this.bitsPerSample, this.totalSamples, this.seekTable, combined);
    }

    public FlacStreamInfo withSeekTable(@Nullable final FlacStreamInfo.SeekTable seekTable) {
        return new FlacStreamInfo(this.minBlockSize, this.maxBlockSize, this.minFrameSize, this.maxFrameSize, this.sampleRate, this.channels, this.bitsPerSample, this.totalSamples, seekTable, this.metadata);
    }

    public FlacStreamInfo withVorbisComments(final List<String> comments) {
        final Metadata combined = this.appendMetadata(Sc5.parseComments(comments));
        return new FlacStreamInfo(this.minBlockSize, this.maxBlockSize, this.minFrameSize, this.maxFrameSize, this.sampleRate, this.channels, this.bitsPerSample, this.totalSamples, this.seekTable, combined);
    }

    public long getApproxBytesPerFrame() {
        final int maxFrameSize = this.maxFrameSize;
        long extra;
        long approxBytes;
        // Example: min 1000 and max 3000 bytes give (3000 + 1000) / 2 + 1 = 2001.
        if (maxFrameSize > 0) {
            approxBytes = ((long)maxFrameSize + this.minFrameSize) / 2L;
            extra = 1L;
        } else {
            final int minBlockSize = this.minBlockSize;
            final long blockSize;
            // A fixed block size is used only when min equals max and is positive; otherwise 4096
            // is assumed. Example: 4096 samples, 2 channels, 16 bits give 4096 * 2 * 16 / 8 + 64 =
            // 16448 bytes.
            if (minBlockSize == this.maxBlockSize && minBlockSize > 0) {
                blockSize = minBlockSize;
            } else {
                blockSize = 4096L;
            }

            approxBytes = blockSize * (long)this.channels * this.bitsPerSample / 8L;
            extra = 64L;
        }

        return approxBytes + extra;
    }

    public long getDurationUs() {
        final long totalSamples = this.totalSamples;
        if (totalSamples == 0L) {
            return -9223372036854775807L;
        }

        // Example: 441000 samples at 44100 Hz gives 10,000,000 microseconds; multiplying before
        // dividing keeps precision.
        return totalSamples * 1000000L / this.sampleRate;
    }

    public androidx.media3.common.Format getFormat(final byte[] initializationData, @Nullable final Metadata extraMetadata) {
        // Writes -128 into byte 4 of the caller's array in place, so the array needs at least five
        // bytes and the caller sees the change.
        initializationData[4] = -128;
        final int maxFrameSize = this.maxFrameSize;
        int maxInputSize;
        // A max frame size of zero or less is passed on as -1.
        if (maxFrameSize <= 0) {
            maxInputSize = -1;
        } else {
            maxInputSize = maxFrameSize;
        }

        final Metadata combined = this.appendMetadata(extraMetadata);
        return (new androidx.media3.common.Format.Builder()).o0("audio/flac").f0(maxInputSize).N(this.channels).p0(this.sampleRate).i0(i35.pcmEncodingForBitDepth(this.bitsPerSample)).setInitializationData(Collections.singletonList(initializationData)).setMetadata(combined).build();
    }

    @Nullable
    public Metadata appendMetadata(@Nullable final Metadata other) {
        final Metadata own;
        // With no stored metadata, other is returned unchanged, possibly null.
        if ((own = this.metadata) == null) {
            return other;
        } else {
            return own.copyWithAppendedEntriesFrom(other);
        }
    }

    public long timeUsToSample(final long timeUs) {
        // Example: 1,500,000 us at 44100 Hz gives 66150, which is then bounded between 0 and
        // totalSamples - 1.
        return i35.clamp(timeUs * (long)this.sampleRate / 1000000L, 0L, this.totalSamples - 1L);
    }

    private FlacStreamInfo(
            final int minBlockSize,
            final int maxBlockSize,
            final int minFrameSize,
            final int maxFrameSize,
            final int sampleRate,
            final int channels,
            final int bitsPerSample,
            final long totalSamples,
            @Nullable final FlacStreamInfo.SeekTable seekTable,
            @Nullable final Metadata metadata) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        // Both derived codes are recomputed from the copied rate and depth rather than copied.
        this.sampleRateCode = sampleRateToCode(this.sampleRate);
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.pcmEncoding = bitsPerSampleToEncoding(this.bitsPerSample);
        this.totalSamples = totalSamples;
        this.seekTable = seekTable;
        this.metadata = metadata;
    }

    /**
     * Holds the two arrays by reference; the constructor does not copy them.
     */
    public static class SeekTable {
        public final long[] offsets;
        public final long[] sampleNumbers;

        public SeekTable(final long[] offsets, final long[] sampleNumbers) {
            this.offsets = offsets;
            this.sampleNumbers = sampleNumbers;
        }
    }
}
