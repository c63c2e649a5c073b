/*
 * Turns a Vorbis stream into a media Format plus audio packets tagged with sample counts.
 * readHeaders feeds packets one at a time to readNextHeader, which fills identificationHeader,
 * then commentHeader, then returns a Setup built from the third packet. The Format is built only
 * then. preparePayload next reads each audio packet's mode from its first byte and looks up the
 * block size. It appends a sample count derived from this block and the previous one. onSeek and
 * resetState rewrite the shared block tracking; resetState(true) also discards header state so
 * headers are read again.
 */
package app.vorbis;

import static util.Assertions.checkNotNull;
import static util.Assertions.checkStateNotNull;

import androidx.media3.extractor.VorbisUtil;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.media3.common.util.ParsableByteArray;

final class VorbisReader extends StreamReader {

  /**
   * Non-null once all three headers are parsed; readHeaders treats it as the sign that header
   * reading is finished.
   */
  @Nullable private Setup setup;

  /**
   * Block size of the last audio packet, combined with the current one to count samples;
   * meaningful only while hasPreviousBlock is true.
   */
  private int previousBlockSize;

  private boolean hasPreviousBlock;

  @Nullable private VorbisUtil.VorbisIdHeader identificationHeader;
  @Nullable private VorbisUtil.CommentHeader commentHeader;

  @Override
  protected void onSeek(long currentGranule) {
    super.onSeek(currentGranule);
    // After a seek to granule 0 there is no prior block, so the next packet yields 0 samples;
    // anywhere else a previous block is assumed.
    hasPreviousBlock = (currentGranule != 0);
    // The real size of the block before the seek point is unknown, so the short block size is
    // assumed; 0 if headers are not read yet.
    previousBlockSize = identificationHeader != null ? identificationHeader.blockSize0 : 0;
  }

  @Override
  protected long preparePayload(ParsableByteArray packet) {
    // A set low bit in the first byte marks a header packet, which carries no samples.
    if ((packet.getData()[0] & 0x01) == 1) {
      // Header packet.
      return -1;
    }

    int packetBlockSize = getPacketBlockSize(packet.getData()[0], checkStateNotNull(setup));
    if (packetBlockSize < 0) {
      // Packet refers to a mode that the setup header does not define.
      return -1;
    }

    // Adjacent blocks overlap, so the count is a quarter of both block sizes summed. For example,
    // previous 256 and current 2048 give (256 + 2048) / 4 = 576. The first packet after a reset
    // gives 0.
    long samplesInBuffer =
        hasPreviousBlock ? (previousBlockSize + packetBlockSize) / 4 : 0;

    // The count is written into the packet's trailing 4 bytes, so the returned value and those
    // bytes agree.
    appendGranulePosition(packet, samplesInBuffer);
    hasPreviousBlock = true;
    previousBlockSize = packetBlockSize;
    return samplesInBuffer;
  }

  @Override
  protected boolean readHeaders(ParsableByteArray scratch, long position, OutputHolder output)
      throws IOException {
    // Once setup is set, the call that completed it must already have produced the format.
    if (setup != null) {
      checkNotNull(output.format);
      // The headers have already been read.
      return false;
    }
    setup = readNextHeader(scratch);
    // Still waiting on the identification or comment header; returning true asks for the next
    // packet.
    if (setup == null) {
      return true;
    }
    VorbisUtil.VorbisIdHeader identificationHeader = setup.identificationHeader;

    // Decoder initialisation data has exactly two entries: the identification header bytes, then
    // the whole setup packet. The comment header feeds only the metadata.
    ArrayList<byte[]> codecInitialisationData = new ArrayList<>();
    codecInitialisationData.add(identificationHeader.data);
    codecInitialisationData.add(setup.setupData);

    Metadata metadata = VorbisUtil.parseVorbisComments(ImmutableList.copyOf(setup.commentHeader.comments));

    output.format =
        new Format.Builder()
            .setSampleMimeType("audio/vorbis")
            .setAverageBitrate(identificationHeader.bitrateNominal)
            .setPeakBitrate(identificationHeader.bitrateMaximum)
            .setChannelCount(identificationHeader.channels)
            .setSampleRate(identificationHeader.sampleRate)
            .setInitializationData(codecInitialisationData)
            .setMetadata(metadata)
            .build();

    // Returns true even after finishing, so header reading ends when the following call sees setup
    // and returns false.
    return true;
  }

  @Override
  protected void resetState(boolean resetBase) {
    super.resetState(resetBase);
    // resetBase drops parsed headers so readHeaders starts again from the identification packet;
    // otherwise headers are kept and only block tracking is cleared.
    if (resetBase) {
      setup = null;
      identificationHeader = null;
      commentHeader = null;
    }
    previousBlockSize = 0;
    hasPreviousBlock = false;
  }

  /**
   * Reads the next Vorbis header packet from {@code data}.
   */
  @Nullable
  Setup readNextHeader(ParsableByteArray data) throws IOException {

    // The packet's role follows from which fields are still null. The first call fills
    // identificationHeader, the second commentHeader, and the third builds the Setup. Null is
    // returned until then.
    if (identificationHeader == null) {
      identificationHeader = VorbisUtil.readVorbisIdentificationHeader(data);
      return null;
    }
    if (commentHeader == null) {
      commentHeader = VorbisUtil.readVorbisCommentHeader(data);
      return null;
    }

    // Copies bytes 0 to limit regardless of read position, before readVorbisModes consumes data.
    byte[] setupHeaderData = new byte[data.limit()];
    System.arraycopy(data.getData(), 0, setupHeaderData, 0, data.limit());
    VorbisUtil.Mode[] modes = VorbisUtil.readVorbisModes(data, identificationHeader.channels);
    // modeBits is the bit width of the highest mode index; with a single mode iLog(0) is 0, so
    // every packet maps to mode 0.
    int iLogModes = VorbisUtil.iLog(modes.length - 1);

    return new Setup(identificationHeader, commentHeader, setupHeaderData, modes, iLogModes);
  }

  private static int getPacketBlockSize(byte packetFirstByte, Setup setup) {
    // Skips bit 0, the packet type, and reads modeBits bits. With first byte 0b00000110 and
    // modeBits 2, the mode is (6 >> 1) & 3 = 3, which returns -1 when only two modes exist.
    int modeNumber = extractBits(packetFirstByte, setup.modeBits, 1);
    if (modeNumber >= setup.modes.length) {
      return -1;
    }
    VorbisUtil.Mode mode;
    mode = setup.modes[modeNumber];
    // A set blockFlag selects the long blockSize1, otherwise the short blockSize0.
    return mode.blockFlag ? setup.identificationHeader.blockSize1 : setup.identificationHeader.blockSize0;
  }

  /**
   * Extracts {@code count} bits from {@code data}, after skipping its {@code offset} lowest bits.
   *
   * @param data Byte to read the bits from.
   * @param count Number of bits to read.
   * @param offset Bits to skip before the read.
   * @return The extracted bits, stored from LSB.
   */
  static int extractBits(byte data, int count, int offset) {
    // The mask 0xFF >>> (8 - count) keeps the low count bits, so count must lie in 0 to 8; count 0
    // gives mask 0 and result 0.
    return (data >> offset) & (0xFF >>> (8 - count));
  }

  static void appendGranulePosition(ParsableByteArray packet, long samplesInBuffer) {
    // Grows the limit by 4 bytes, reallocating a copy only when the backing array lacks room.
    if (packet.capacity() < packet.limit() + 4) {
      packet.reset(Arrays.copyOf(packet.getData(), packet.limit() + 4));
    } else {
      packet.setLimit(packet.limit() + 4);
    }
    byte[] data = packet.getData();
    // Writes the low 32 bits little-endian into the new last 4 bytes, so 576 (0x240) becomes 0x40,
    // 0x02, 0x00, 0x00; higher bits are dropped.
    data[packet.limit() - 4] = (byte) (samplesInBuffer & 0xFF);
    data[packet.limit() - 3] = (byte) ((samplesInBuffer >>> 8) & 0xFF);
    data[packet.limit() - 2] = (byte) ((samplesInBuffer >>> 16) & 0xFF);
    data[packet.limit() - 1] = (byte) ((samplesInBuffer >>> 24) & 0xFF);
  }

  
  /**
   * Parsed result of all three headers, kept together so audio packets can look up modes and block
   * sizes; modeBits is the width of the mode field in an audio packet's first byte.
   */
  static final class Setup {

    public final VorbisUtil.VorbisIdHeader identificationHeader;
    public final VorbisUtil.CommentHeader commentHeader;
    public final byte[] setupData;
    public final VorbisUtil.Mode[] modes;
    public final int modeBits;

    public Setup(
        VorbisUtil.VorbisIdHeader identificationHeader,
        VorbisUtil.CommentHeader commentHeader,
        byte[] setupData,
        VorbisUtil.Mode[] modes,
        int modeBits) {
      this.identificationHeader = identificationHeader;
      this.commentHeader = commentHeader;
      this.setupData = setupData;
      this.modes = modes;
      this.modeBits = modeBits;
    }
  }

  public static boolean verifyBitstreamType(ParsableByteArray data) {
    try {
      // Checks the capture pattern of an identification header (type 0x01); a ParserException is
      // turned into false rather than propagated.
      return VorbisUtil.verifyVorbisHeaderCapturePattern(0x01, data, true);
    } catch (ParserException e) {
      return false;
    }
  }
}
