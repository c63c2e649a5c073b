/*
 * Parses an HEVC decoder configuration record into the NAL length field size, the codec-specific
 * data and values taken from the first SPS. parse reads the parameter-set arrays twice. The first
 * pass only sums sizes to allocate the output buffer. The reader is then rewound, and the second
 * pass copies each NAL unit, prefixed with a start code, into that buffer and parses any SPS it
 * finds. Values that no SPS sets stay -1, with the ratio at 1.0 and codecs null.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.ParserException;

import java.util.Collections;
import java.util.List;

/** HEVC configuration data. */
public final class HevcConfig {

  /** The initialization data for HEVC decoding. */
  public final List<byte[]> initializationData;

  /** The NAL unit length field length in bytes. */
  public final int nalUnitLengthFieldLength;

  /** The width of each decoded frame. */
  public final int width;
  /** The height of each decoded frame. */
  public final int height;
  /**
   * Holds the luma bit depth from the SPS (bitDepthLumaMinus8 + 8), or -1 if no SPS was read.
   */
  public final int cropLeft;
  /**
   * Holds the chroma bit depth from the SPS (bitDepthChromaMinus8 + 8), or -1.
   */
  public final int cropRight;
  /**
   * Holds the SPS colorSpace, or -1.
   */
  public final int cropTop;
  /**
   * Holds the SPS colorRange, or -1.
   */
  public final int cropBottom;
  /**
   * Holds the SPS colorTransfer, or -1.
   */
  public final int bitDepthLuma;
  /**
   * Holds the SPS maxNumReorderPics, or -1.
   */
  public final int bitDepthChroma;
  /** The pixel width to height ratio. */
  public final float pixelWidthHeightRatio;

  /** The codecs string, or {@code null} if not known. */
  @Nullable public final String codecs;

  private HevcConfig(
      List<byte[]> initializationData,
      int nalUnitLengthFieldLength,
      int width,
      int height,
      int cropLeft,
      int cropRight,
      int cropTop,
      int cropBottom,
      int bitDepthLuma,
      float pixelWidthHeightRatio,
      int bitDepthChroma,
      @Nullable String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
    this.width = width;
    this.height = height;
    this.cropLeft = cropLeft;
    this.cropRight = cropRight;
    this.cropTop = cropTop;
    this.cropBottom = cropBottom;
    this.bitDepthLuma = bitDepthLuma;
    this.bitDepthChroma = bitDepthChroma;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }

  /**
   * Parses HEVC configuration data.
   *
   * @param data A parsable byte array.
   */
  public static HevcConfig parse(DataReader data) throws ParserException {
    int width;
    int height;
    int cropLeft;
    int cropRight;
    int cropTop;
    int cropBottom;
    int bitDepthLuma;
    int bitDepthChroma;
    float pixelWidthHeightRatio;
    String codecs;
    try {
      // Skips the fixed header fields that come before the byte carrying the length size.
      data.skipBytes(21);
      // The low two bits give 0 to 3, so nalUnitLengthFieldLength becomes 1 to 4.
      int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;
      int numberOfArrays = data.readUnsignedByte();
      int arraysStart = data.getPosition();
      int csdLength = 0;
      for (int i = 0; i < numberOfArrays; i++) {
        data.skipBytes(1); // Skip completeness and nal_unit_type fields.
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int numNalUnitSize = data.readUnsignedShort();
          // Reserves 4 bytes per unit for the start code; for example, units of 24 and 10 bytes
          // give csdLength 28 + 14 = 42.
          csdLength += (numNalUnitSize + 4);
          data.skipBytes(numNalUnitSize);
        }
      }
      // Rewinds so the second pass rereads the same arrays it has just sized.
      data.setPosition(arraysStart);
      byte[] csd = new byte[csdLength];
      int csdPosition = 0;
      width = -1;
      height = -1;
      cropLeft = -1;
      cropRight = -1;
      cropTop = -1;
      cropBottom = -1;
      bitDepthLuma = -1;
      bitDepthChroma = -1;
      pixelWidthHeightRatio = 1.0f;
      codecs = null;
      for (int i = 0; i < numberOfArrays; i++) {
        // Only the low six bits are the NAL unit type; the upper bits of this byte are flags.
        int nalUnitType = data.readUnsignedByte() & 0x3F;
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int numNalUnitSize = data.readUnsignedShort();
          System.arraycopy(
              NalUnits.NAL_START_CODE, 0, csd, csdPosition, NalUnits.NAL_START_CODE.length);
          csdPosition += NalUnits.NAL_START_CODE.length;
          System.arraycopy(
              data.getData(),
              data.getPosition(),
              csd,
              csdPosition,
              numNalUnitSize);
          if (nalUnitType == 33 && j == 0) { // Supports only reading SPS from first slot.
            NalUnits.H265SpsData spsHeader =
                NalUnits.parseH265Sps(csd, csdPosition, csdPosition + numNalUnitSize);
            width = spsHeader.width;
            height = spsHeader.height;
            cropLeft = spsHeader.bitDepthLumaMinus8 + 8;
            cropRight = spsHeader.bitDepthChromaMinus8 + 8;
            cropTop = spsHeader.colorSpace;
            cropBottom = spsHeader.colorRange;
            bitDepthLuma = spsHeader.colorTransfer;
            bitDepthChroma = spsHeader.maxNumReorderPics;
            pixelWidthHeightRatio = spsHeader.pixelWidthHeightRatio;
            codecs =
                CodecStrings.buildHevcCodecString(
                    spsHeader.generalProfileSpace,
                    spsHeader.generalTierFlag,
                    spsHeader.generalProfileIdc,
                    spsHeader.generalProfileCompatibilityFlags,
                    spsHeader.constraintBytes,
                    spsHeader.generalLevelIdc);
          }
          csdPosition += numNalUnitSize;
          data.skipBytes(numNalUnitSize);
        }
      }
      // With no NAL units, the initialization data is an empty list rather than a list holding an
      // empty array.
      List<byte[]> initializationData =
          csdLength == 0 ? Collections.emptyList() : Collections.singletonList(csd);
      return new HevcConfig(
          initializationData,
          lengthSizeMinusOne + 1,
          width,
          height,
          cropLeft,
          cropRight,
          cropTop,
          cropBottom,
          bitDepthLuma,
          pixelWidthHeightRatio,
          bitDepthChroma,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // Out-of-bounds reads or copies, such as a NAL size that runs past the data, are rethrown as
      // a ParserException.
      throw ParserException.a("Error parsing HEVC config", e);
    }
  }
}
