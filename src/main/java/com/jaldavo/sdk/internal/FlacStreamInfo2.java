/*
 * Describes a FLAC stream from its STREAMINFO fields, read bit by bit from a byte array, and
 * derives header codes for the sample rate and bit depth. Instances are immutable: the with
 * methods return new copies that add a seek table or merge picture or Vorbis-comment metadata into
 * what is already held. The stream values then serve time-to-sample conversion, buffer size
 * estimates and a media3 Format whose metadata also merges in file-level metadata.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import io.bidmachine.media3.common.Format;

import java.util.Collections;
import java.util.List;

public final class FlacStreamInfo2 {

  public static class SeekTable {

    /**
     * Paired with offsets by index; the constructor keeps both caller arrays without copying them.
     */
    public final long[] timesUs;

    public final long[] offsets;

    public SeekTable(long[] timesUs, long[] offsets) {
      this.timesUs = timesUs;
      this.offsets = offsets;
    }
  }

  @Nullable public final SeekTable seekTable;

  public final int minBlockSize;

  public final int maxBlockSize;

  public final int minFrameSize;

  public final int maxFrameSize;

  public final int sampleRate;

  public final int sampleRateCode;

  public final int channelCount;

  public final int bitsPerSample;

  public final int bitsPerSampleCode;

  public final long totalSamples;

  @Nullable private final Metadata2 metadata;

  /**
   * bitpos is a byte offset, turned into a bit position by multiplying by 8; the reads then follow
   * the STREAMINFO field widths in order.
   */
  public FlacStreamInfo2(byte[] data, int bitpos) {
    BitReader bitArray = new BitReader(data);
    bitArray.setPosition(bitpos * 8);
    minBlockSize = bitArray.readBits(16);
    maxBlockSize = bitArray.readBits(16);
    minFrameSize = bitArray.readBits(24);
    maxFrameSize = bitArray.readBits(24);
    sampleRate = bitArray.readBits(20);
    sampleRateCode = encodeSampleRate(sampleRate);
    // Channel count and bit depth are stored minus one, so a 3-bit value of 1 means 2 channels and
    // a 5-bit value of 15 means 16 bits.
    channelCount = bitArray.readBits(3) + 1;
    bitsPerSample = bitArray.readBits(5) + 1;
    bitsPerSampleCode = encodeBitsPerSample(bitsPerSample);
    totalSamples = bitArray.readBitsToLong(36);
    seekTable = null;
    metadata = null;
  }

  public FlacStreamInfo2 withSeekTable(@Nullable SeekTable seekTable) {
    return new FlacStreamInfo2(
        minBlockSize,
        maxBlockSize,
        minFrameSize,
        maxFrameSize,
        sampleRate,
        channelCount,
        bitsPerSample,
        totalSamples,
        seekTable,
        metadata);
  }

  public FlacStreamInfo2 withVorbisComments(List<String> vorbisComments) {
    return new FlacStreamInfo2(
        minBlockSize,
        maxBlockSize,
        minFrameSize,
        maxFrameSize,
        sampleRate,
        channelCount,
        bitsPerSample,
        totalSamples,
        seekTable,
        mergeMetadata(VorbisCommentParser.parse(vorbisComments)));
  }

  public FlacStreamInfo2 withPictures(List<PictureFrame2> pictureFrames) {
    return new FlacStreamInfo2(
        minBlockSize,
        maxBlockSize,
        minFrameSize,
        maxFrameSize,
        sampleRate,
        channelCount,
        bitsPerSample,
        totalSamples,
        seekTable,
        mergeMetadata(new Metadata2(pictureFrames)));
  }

  /**
   * Example: 441,000 samples at 44,100 Hz give 10,000,000 µs; a nonzero sample count with a sample
   * rate of 0 would divide by zero.
   */
  public long getDurationUs() {
    // An unknown sample count means an unknown duration
    return totalSamples == 0
        ? -9223372036854775807L
        : (totalSamples * 1000000L / sampleRate);
  }

  public long timeUsToSampleIndex(long timeUs) {
    // Example: 1,500,000 µs at 48,000 Hz gives 72,000, which constrainValue receives with 0 and
    // totalSamples - 1 as its limits.
    return StringUtils2.constrainValue(
        timeUs * sampleRate / 1000000L, 0, totalSamples - 1);
  }

  public long estimateMaxFrameSize() {
    long estimate;
    if (maxFrameSize > 0) {
      // With known frame sizes this takes the midpoint plus one, widened to long first; min 1,000
      // and max 3,000 give 2,001.
      estimate = ((long) maxFrameSize + minFrameSize) / 2 + 1;
    } else {
      long frameSize =
          minBlockSize == maxBlockSize && minBlockSize > 0
              ? minBlockSize
              : 4096L;
      // Otherwise it uses the fixed block size, or 4,096 samples when blocks vary or are unknown,
      // times channels times bytes per sample, plus 64; 4,096 × 2 × 16 / 8 + 64 = 16,448.
      estimate = (frameSize * channelCount * bitsPerSample / 8) + 64;
    }
    return estimate;
  }

  public Format toFormat(
      byte[] binaryMetadata, @Nullable Metadata2 fileMetadata) {
    // Writes into the caller's array in place, so the array needs at least five bytes and the
    // change is visible to the caller.
    binaryMetadata[4] = (byte) 0x80;
    // A non-positive maxFrameSize means unknown and is passed on as -1.
    int maxInputSize = maxFrameSize <= 0 ? -1 : maxFrameSize;
    Metadata2 metadata = mergeMetadata(fileMetadata);
    return new Format.Builder()
        .setSampleMimeType("audio/flac")
        .setMaxInputSize(maxInputSize)
        .setChannelCount(channelCount)
        .setSampleRate(sampleRate)
        .setPcmEncoding(StringUtils2.getPcmEncoding(bitsPerSample))
        .setInitializationData(Collections.singletonList(binaryMetadata))
        .setMetadata(metadata)
        .build();
  }

  @Nullable
  public Metadata2 mergeMetadata(@Nullable Metadata2 fileMetadata) {
    // With no metadata of its own, returns fileMetadata unchanged, which may be null.
    return metadata == null ? fileMetadata : metadata.merge(fileMetadata);
  }

  private FlacStreamInfo2(
      int minBlockSize,
      int maxBlockSize,
      int minFrameSize,
      int maxFrameSize,
      int sampleRate,
      int channelCount,
      int bitsPerSample,
      long totalSamples,
      @Nullable SeekTable seekTable,
      @Nullable Metadata2 metadata) {
    this.minBlockSize = minBlockSize;
    this.maxBlockSize = maxBlockSize;
    this.minFrameSize = minFrameSize;
    this.maxFrameSize = maxFrameSize;
    this.sampleRate = sampleRate;
    // The codes are recomputed from the copied values, so each copy keeps them consistent with
    // sampleRate and bitsPerSample.
    this.sampleRateCode = encodeSampleRate(sampleRate);
    this.channelCount = channelCount;
    this.bitsPerSample = bitsPerSample;
    this.bitsPerSampleCode = encodeBitsPerSample(bitsPerSample);
    this.totalSamples = totalSamples;
    this.seekTable = seekTable;
    this.metadata = metadata;
  }

  private static int encodeBitsPerSample(int bitsPerSample) {
    // Depths outside this table, such as 10 bits, map to -1.
    switch (bitsPerSample) {
      case 8:
        return 0x1;
      case 12:
        return 0x2;
      case 16:
        return 0x4;
      case 20:
        return 0x5;
      case 24:
        return 0x6;
      case 32:
        return 0x7;
      default:
        return -1;
    }
  }

  private static int encodeSampleRate(int sampleRate) {
    // Rates outside this table, such as 11,025 Hz, map to -1; 44,100 Hz maps to 0x9.
    switch (sampleRate) {
      case 88200:
        return 0x1;
      case 176400:
        return 0x2;
      case 192000:
        return 0x3;
      case 8000:
        return 0x4;
      case 16000:
        return 0x5;
      case 22050:
        return 0x6;
      case 24000:
        return 0x7;
      case 32000:
        return 0x8;
      case 44100:
        return 0x9;
      case 48000:
        return 0xA;
      case 96000:
        return 0xB;
      default:
        return -1;
    }
  }
}
