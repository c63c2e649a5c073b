/*
 * Turns one sample of back-to-back segments, each a type byte, a two-byte length and a payload,
 * into bitmap subtitle cues. parse() frames the input, inflates it if it is zlib-compressed,
 * resets the shared SubtitleState and calls parseSegment while a full header remains. Palette,
 * object-data and page-composition segments fill the state; an end-of-display-set segment builds a
 * cue and resets the state. All cues are emitted together with unset timing, using buffers reused
 * by every call.
 */
package app.subtitle.dvb;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

/**
 * A {@link SubtitleParser} that parses bitmap subtitle segments.
 */
public final class DvbSubtitleParser implements SubtitleParser {

  private final ParsableByteArray buffer;
  private final ParsableByteArray inflatedBuffer;
  private final DvbSubtitleParser.SubtitleState state;

  @Nullable
  private Inflater inflater;

  public DvbSubtitleParser() {
    buffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    state = new SubtitleState();
  }

  /**
   * A leading 0x78 byte is taken as the start of a zlib stream. On success the buffer is repointed
   * at the inflated bytes from position 0. On failure it keeps its raw bytes. The Inflater is
   * created once and reused.
   */
  private void inflateIfCompressed(ParsableByteArray buffer) {
    if (buffer.bytesLeft() > 0 && buffer.peekUnsignedByte() == 0x78) {
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (Util.inflate(buffer, inflatedBuffer, inflater)) {
        buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
      }
    }
  }

  @Nullable
  private static Cue parseSegment(ParsableByteArray buffer, DvbSubtitleParser.SubtitleState subtitleState) {
    int limit = buffer.limit();
    int segmentType = buffer.readUnsignedByte();

    int segmentLength = buffer.readUnsignedShort();
    int nextSegmentStartPosition = buffer.getPosition() + segmentLength;

    Cue cue = null;
    // A length that runs past the limit jumps to the limit, which ends parse()'s loop. For
    // example, limit 10 with the header ending at 3 and length 20 gives 23 > 10.
    if (nextSegmentStartPosition > limit) {
      buffer.setPosition(limit);
      return null;
    }
    switch (segmentType) {
      case 0x14:
        subtitleState.readPalette(buffer, segmentLength);
        break;
      case 0x15:
        subtitleState.readObjectData(buffer, segmentLength);
        break;
      case 0x16:
        subtitleState.readPageComposition(buffer, segmentLength);
        break;
      case 0x80:
        // End of a display set: turn the collected segments into a cue.
        cue = subtitleState.build();
        subtitleState.reset();
        break;
      default:
        // do nothing
        break;
    }
    // Seeking by the declared length, rather than by what the handler consumed, keeps the next
    // header aligned. This holds even when a handler returned early or the type was unknown.
    buffer.setPosition(nextSegmentStartPosition);
    return cue;
  }

  @Override
  public int getCueReplacementBehavior() {
    return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
  }

  @Override
  public void parse(
      byte[] data,
      int offset,
      int size,
      SubtitleParser.OutputOptions outputOptions,
      Consumer<CuesWithTiming>
          output) {
    buffer.reset(data, size + offset);
    buffer.setPosition(offset);
    inflateIfCompressed(buffer);
    // Clearing the state here drops any half-built display set left by an earlier sample that had
    // no end segment.
    state.reset();
    ArrayList<Cue> cues = new ArrayList<>();
    // Three bytes is the segment header size; any shorter tail cannot start a segment and is
    // ignored.
    while (buffer.bytesLeft() >= 3) {
      Cue cue = parseSegment(buffer, state);
      if (cue != null) {
        cues.add(cue);
      }
    }
    // An empty list is still emitted, so every call produces exactly one output.
    output.accept(new CuesWithTiming(cues,
        C.TIME_UNSET,
        C.TIME_UNSET));
  }

  /**
   * State for parsing subtitle bitmaps. We parse the subtitles in forward and save the result
   * temporarily in this class if everything is correct, then generate the bitmap.
   */
  private static final class SubtitleState {

    /**
     * Holds run-length coded pixel bytes. Its limit is the expected length, and its position
     * counts the bytes collected so far across fragments.
     */
    private final ParsableByteArray objectData;
    private final int[] palette;

    private boolean hasPalette;

    private int videoWidth;
    private int videoHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    private int xPosition;
    private int yPosition;

    public SubtitleState() {
      objectData = new ParsableByteArray();
      palette = new int[256];
    }

    /**
     * A first fragment (flag 0x80) carries a 3-byte count and the bitmap size and resizes
     * objectData; later fragments append to it. For example, count 104 gives a 100-byte target. A
     * 60-byte first segment copies 60-4-7 = 49 bytes, and a 55-byte follow-up copies the remaining
     * 51.
     */
    private void readObjectData(ParsableByteArray buffer, int segmentLength) {
      if (segmentLength < 4) {
        return;
      }

      buffer.skipBytes(3);

      boolean nonModifyingColorFlag = (buffer.readUnsignedByte() & 0x80) != 0;
      segmentLength -= 4;

      if (nonModifyingColorFlag) {
        if (segmentLength < 7) {
          return;
        }
        int numberOfCodes = buffer.readUnsignedInt24();
        if (numberOfCodes < 4) {
          // numberOfCodes field should contain value = 4 or greater.
          return;
        }
        bitmapWidth = buffer.readUnsignedShort();
        bitmapHeight = buffer.readUnsignedShort();
        objectData.reset(numberOfCodes - 4);
        segmentLength -= 7;
      }

      int position = objectData.getPosition();
      int objectDataLength = objectData.limit();

      if (position < objectDataLength && segmentLength > 0) {
        int bytesToRead = Math.min(segmentLength, objectDataLength - position);
        buffer.readBytes(objectData.getData(), position, bytesToRead);
        objectData.setPosition(position + bytesToRead);
      }
    }

    private void readPageComposition(ParsableByteArray buffer, int segmentLength) {
      if (segmentLength < 19) {
        return;
      }
      videoWidth = buffer.readUnsignedShort();
      videoHeight = buffer.readUnsignedShort();

      buffer.skipBytes(11);
      xPosition = buffer.readUnsignedShort();
      yPosition = buffer.readUnsignedShort();
    }

    private void readPalette(ParsableByteArray buffer, int segmentLength) {
      // Each entry is 5 bytes.
      if (segmentLength % 5 != 2) {
        return;
      }

      buffer.skipBytes(2);

      // Indexes missing from this segment stay 0, which is fully transparent. A repeated index
      // overwrites the earlier entry.
      Arrays.fill(palette, 0);
      int entryCount = segmentLength / 5;

      for (int i = 0; i < entryCount; i++) {
        int index = buffer.readUnsignedByte();
        int y = buffer.readUnsignedByte();
        int cr = buffer.readUnsignedByte();
        int cb = buffer.readUnsignedByte();
        int alpha = buffer.readUnsignedByte();

        // YCbCr to RGB uses BT.601 full-range coefficients. For example, y=128 with cr=cb=128
        // gives grey 128,128,128. Each channel is clamped to 0..255 and packed as ARGB with alpha
        // on top.
        double r = y + 1.402 * (cr - 128);
        double g = y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128);
        double b = y + 1.772 * (cb - 128);
        palette[index] =
            (alpha << 24)
                | (Util.constrainValue((int) r, 0, 255) << 16)
                | (Util.constrainValue((int) g, 0, 255) << 8)
                | Util.constrainValue((int) b, 0, 255);
      }
      hasPalette = true;
    }

    /**
     * Splits the parsed data into a bitmap and builds a cue.
     *
     * @return The built cue or null if there is no enough data.
     */
    @Nullable
    public Cue build() {
      // A cue needs the video size, the bitmap size, a palette, and object data filled exactly to
      // its expected length. A missing fragment leaves position short of limit, so the result is
      // null.
      if (videoWidth == 0
          || videoHeight == 0
          || bitmapWidth == 0
          || bitmapHeight == 0
          || objectData.limit() == 0
          || objectData.getPosition() != objectData.limit()
          || !hasPalette) {
        return null;
      }
      // A single byte of object data never yields more than 0x3FFF pixels.
      long pixelCount = (long) bitmapWidth * bitmapHeight;
      // For example, 100 bytes of object data allow at most 1,638,300 pixels.
      if (pixelCount > Integer.MAX_VALUE || pixelCount > (long) objectData.limit() * 0x3FFF) {
        return null;
      }
      // Build the bitmap.
      objectData.setPosition(0);
      int[] colors = new int[(int) pixelCount];
      int colorsIndex = 0;

      while (colorsIndex < colors.length && objectData.bytesLeft() > 0) {
        int colorCode = objectData.readUnsignedByte();
        if (colorCode != 0) {
          int paletteIndex = colorCode;
          colors[colorsIndex++] = palette[paletteIndex];
        } else {
          if (objectData.bytesLeft() == 0) {
            break;
          }
          int switchBits = objectData.readUnsignedByte();
          // A non-zero code is one pixel. After a 0, switch byte 0 does nothing. Bit 0x40 makes
          // the run length 14 bits using an extra byte, and bit 0x80 adds an explicit palette
          // index (otherwise index 0). For example, 00 85 07 paints five pixels of palette[7], and
          // 00 41 02 paints 258 of palette[0]. Pixels never reached stay transparent.
          if (switchBits != 0) {
            int bytesNeeded =
                ((switchBits & 0x40) != 0 ? 1 : 0) + ((switchBits & 0x80) != 0 ? 1 : 0);
            if (objectData.bytesLeft() < bytesNeeded) {
              break;
            }
            int runLength;
            int paletteIndex;
            if ((switchBits & 0x40) == 0) {
              runLength = switchBits & 0x3F;
            } else {
              runLength = ((switchBits & 0x3F) << 8) | objectData.readUnsignedByte();
            }
            paletteIndex = (switchBits & 0x80) == 0 ? 0 : objectData.readUnsignedByte();
            // Clamping to the remaining pixels keeps Arrays.fill inside colors.
            runLength = Math.min(runLength, colors.length - colorsIndex);
            Arrays.fill(colors, colorsIndex, colorsIndex + runLength, palette[paletteIndex]);
            colorsIndex += runLength;
          }
        }
      }

      // colors is row-major ARGB. The cue places the bitmap using fractions of the video size,
      // anchored at the start edges. For example, x 360 in width 720 gives position 0.5.
      Bitmap bitmap =
          Bitmap.createBitmap(colors, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

      // Convert the bitmap to a cue.
      Cue.Builder cueBuilder =
          new Cue.Builder()
              .setBitmap(bitmap)
              .setPosition((float) xPosition / videoWidth)
              .setPositionAnchor(Cue.ANCHOR_TYPE_START)
              .setLine((float) yPosition / videoHeight, Cue.LINE_TYPE_FRACTION)
              .setLineAnchor(Cue.ANCHOR_TYPE_START)
              .setSize((float) bitmapWidth / videoWidth)
              .setBitmapHeight((float) bitmapHeight / videoHeight);
      return cueBuilder.build();
    }

    /**
     * Resets the state. This needs to be done after creating a cue.
     */
    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      xPosition = 0;
      yPosition = 0;
      objectData.reset(0);
      hasPalette = false;
    }
  }
}
