/*
 * Reads a FLAC stream as a state machine driven by repeated read calls. The early states consume
 * metadata, build the stream info and output format, and publish a seek map. The last state scans
 * a 32768-byte buffer for frame headers and writes the bytes between headers to one track as
 * samples, each timed from its header's sample number and the stream's sample rate. seek either
 * restarts from the first state or asks an existing FrameSeekHelper to seek, and reads then go
 * through that helper while it reports it is seeking.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import java.io.IOException;

/**
 * Extracts frames from the input and writes them to a single track.
 */
public final class StreamExtractor implements FrameExtractor {

  /** Factory for {@link StreamExtractor} instances. */
  public static final FrameExtractorFactory FACTORY = () -> new FrameExtractor[] {new StreamExtractor()};

  private final byte[] frameBuffer;
  private final boolean parseId3;
  private final DataReader scratchBuffer;
  private final FrameHeaderReader.SampleNumberHolder frameHeaderHolder;

  @Nullable private Metadata metadata;
  private FlacStreamInfo streamInfo;
  private FrameSeekHelper seekHelper;
  private ExtractorTarget extractorOutput;
  private SampleSink sampleOutput;

  /**
   * Current step of the state machine, one of the constants at the end of the class; it only moves
   * forward, except when seek with position 0 resets it.
   */
  private int readState;
  /**
   * Sample number of the frame being collected, used by outputSample for its timestamp; -1 means
   * unknown, which makes readSamples read it from the input first.
   */
  private long firstFrameOffset;
  /**
   * Counts bytes written to the track for the current sample, and becomes the size passed to
   * sampleMetadata.
   */
  private int pendingSamples;
  /**
   * readSamples skips this many bytes into each frame before it searches for the next header.
   */
  private int maxFrameSize;
  private int frameSizeBytes;

  public StreamExtractor() {
    this(/* flags= */ 0);
  }

  public StreamExtractor(int flags) {
    this.frameBuffer = new byte[42];
    // Bit 1 of the flags disables ID3 metadata parsing.
    this.parseId3 = (flags & 1) == 0;
    this.frameHeaderHolder = new FrameHeaderReader.SampleNumberHolder();
    this.scratchBuffer = new DataReader(new byte[32768], 0);
    this.readState = STATE_READ_ID3_METADATA;
  }

  @Override
  public boolean sniff(ExtractorInput2 input) throws IOException {
    FlacExtractorUtil.skipId3Tag(input, false);
    return FlacExtractorUtil.isFlacStream(input);
  }

  @Override
  public int read(ExtractorInput2 input, SeekPositionHolder seekPosition)
      throws IOException {
    // States advance in order: 0 reads stream metadata, 1 peeks header bytes, 2 skips metadata, 3
    // reads metadata blocks and sets the format, 4 reads the header size and publishes the seek
    // map, and 5 emits samples. The first five return 0 so the caller simply calls read again;
    // only the sample state returns anything else.
    switch (readState) {
      case STATE_READ_ID3_METADATA:
        readMetadata(input);
        return 0;
      case STATE_GET_FLAC_SIGNATURE:
        readSyncBytes(input);
        return 0;
      case STATE_GET_FRAME_HEADER:
        readFrameHeader(input);
        return 0;
      case STATE_READ_CONTENT:
        readSeekTable(input);
        return 0;
      case STATE_READ_FRAMES:
        readStreamInfo(input);
        return 0;
      case STATE_GET_SEEK_POINTS:
        return readSamples(input, seekPosition);
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public void init(ExtractorTarget extractorOutput) {
    this.extractorOutput = extractorOutput;
    // Declares a single track with id 0 and type 1 and ends track declaration immediately.
    sampleOutput = extractorOutput.track(0, 1);
    extractorOutput.endTracks();
  }

  @Override
  public void seek(long position, long timeUs) {
    // Position 0 restarts the whole state machine from the metadata step; any other position is
    // left to the seek helper, which exists only if buildSeekMap created one.
    if (position == 0) {
      readState = STATE_READ_ID3_METADATA;
    } else if (seekHelper != null) {
      seekHelper.seek(timeUs);
    }

    // A nonzero timeUs makes the sample number unknown, so the next sample read fetches it from
    // the input; time 0 starts again at sample 0.
    firstFrameOffset = timeUs != 0 ? -1L : 0L;
    pendingSamples = 0;
    scratchBuffer.reset(0);
  }

  @Override
  public void release() {
    // Do nothing
  }

  // ---------------------------- Internal logic

  private void readMetadata(ExtractorInput2 input) throws IOException
   {
    metadata = FlacExtractorUtil.readStreamMetadata(input, parseId3);
    readState = STATE_GET_FLAC_SIGNATURE;
  }

  private void readSyncBytes(ExtractorInput2 input)
      throws IOException {
    // Peek the header bytes without consuming them.
    input.peekFully(frameBuffer, 0, frameBuffer.length);
    input.resetPeekPosition();
    readState = STATE_GET_FRAME_HEADER;
  }

  private void readFrameHeader(ExtractorInput2 input) throws IOException {
    FlacExtractorUtil.skipMetadata(input);
    readState = STATE_READ_CONTENT;
  }

  private void readSeekTable(ExtractorInput2 input) throws IOException {
    FlacExtractorUtil.ExtractorHolder streamMetadataHolder = new FlacExtractorUtil.ExtractorHolder(streamInfo);

    boolean isLastMetadata = false;
    while (!isLastMetadata) {
      isLastMetadata = FlacExtractorUtil.readMetadataBlock(input, streamMetadataHolder);
      // Each block may replace the stream info in the holder, so the field is refreshed after
      // every block until the last-metadata block is read.
      streamInfo = NullSafety.requireNonNull(streamMetadataHolder.extractor);
    }

    Assertions2.checkNotNull(streamInfo);
    // Example: a minimum frame size of 0 gives 6, while 14 stays 14.
    maxFrameSize = Math.max(streamInfo.minFrameSize, 6);
    NullSafety.requireNonNull(sampleOutput).format(streamInfo.getFormat(frameBuffer, metadata));
    readState = STATE_READ_FRAMES;
  }

  private void readStreamInfo(ExtractorInput2 input) throws IOException {
    frameSizeBytes = FlacExtractorUtil.readHeaderSize(input);
    NullSafety.requireNonNull(extractorOutput)
        .setSeekMap(buildSeekMap(input.getPosition(), input.getLength()));

    readState = STATE_GET_SEEK_POINTS;
  }

  private SeekMapping buildSeekMap(long firstFramePosition, long inputLength) {
    Assertions2.checkNotNull(this.streamInfo);
    FlacStreamInfo streamInfo = this.streamInfo;
    // A seek table gives a table-based map; otherwise a known input length and a positive sample
    // count let FrameSeekHelper search by bytes, and it is kept for later seeks; otherwise the
    // stream is unseekable but still reports its duration.
    if (streamInfo.seekTable != null) {
      return new TableSeekMap(streamInfo, firstFramePosition);
    } else if (inputLength != -1L && streamInfo.totalSamples > 0L) {
      seekHelper = new FrameSeekHelper(streamInfo, frameSizeBytes, firstFramePosition, inputLength);
      return seekHelper.getSeekMap();
    } else {
      // No data to base a seek table on.
      return new SeekMapping.Unseekable(streamInfo.getDurationUs());
    }
  }

  private int readSamples(ExtractorInput2 input, SeekPositionHolder seekPosition)
      throws IOException {
    Assertions2.checkNotNull(sampleOutput);
    Assertions2.checkNotNull(streamInfo);

    SeekHelperBase seekHelper = this.seekHelper;
    if (seekHelper != null && seekHelper.isSeeking()) {
      return seekHelper.read(input, seekPosition);
    }

    // After a seek to a nonzero time, one read call is spent fetching the sample number and
    // returns 0.
    if (firstFrameOffset == -1L) {
      firstFrameOffset = FrameHeaderReader.readFirstSampleNumber(input, streamInfo);
      return 0;
    }

    boolean readEndOfInput = false;
    int bytesAvailable = scratchBuffer.limit();
    int bytesRead;
    // Tops the buffer up to 32768 bytes. At end of input with nothing unread, the last sample is
    // finished and -1 signals the end; with bytes still buffered, parsing continues with
    // readEndOfInput set so the tail can be searched.
    if (bytesAvailable < 32768) {
      bytesRead = input.read(scratchBuffer.getData(), bytesAvailable, 32768 - bytesAvailable);
      readEndOfInput = bytesRead == -1;
      if (!readEndOfInput) {
        scratchBuffer.setLimit(bytesAvailable + bytesRead);
      } else if (scratchBuffer.bytesLeft() == 0) {
        outputSample();
        return -1;
      }
    }

    int searchPosition = scratchBuffer.getPosition();

    // Example: with maxFrameSize 6 and pendingSamples 0 at a frame start, 6 bytes are skipped, so
    // this frame's own header is not matched again.
    if (pendingSamples < maxFrameSize) {
      // Skip bytes that cannot hold the next frame header yet.
      scratchBuffer.skipBytes(Math.min(maxFrameSize - pendingSamples, scratchBuffer.bytesLeft()));
    }

    // The scan leaves the position at the next header or at the end of the searched range; the
    // bytes from searchPosition up to there belong to the current sample.
    long sampleNumber = findFrameOffset(this.scratchBuffer, readEndOfInput);
    int frameSize = scratchBuffer.getPosition() - searchPosition;
    scratchBuffer.setPosition(searchPosition);

    sampleOutput.sampleData(scratchBuffer, frameSize);
    pendingSamples += frameSize;

    if (sampleNumber != -1L) {
      // finish previous sample.
      outputSample();
      // Resetting the count and taking the new header's sample number start the next sample at the
      // header just found.
      pendingSamples = 0;
      firstFrameOffset = sampleNumber;
    }

    // Example: with 10 bytes left at position 32758, they move to index 0 and the limit becomes
    // 10, so the next read appends up to 32758 bytes after them.
    if (scratchBuffer.bytesLeft() < 16) {
      // Less than the minimum size of a frame. But still more data to read.
      int bytesLeft = scratchBuffer.bytesLeft();
      System.arraycopy(
          scratchBuffer.getData(),
          scratchBuffer.getPosition(),
          scratchBuffer.getData(),
          0,
          bytesLeft);
      scratchBuffer.setPosition(0);
      scratchBuffer.setLimit(bytesLeft);
    }

    return 0;
  }

  private void outputSample() {
    // Example: sample number 88200 at 44100 Hz gives 2000000 microseconds; multiplying before
    // dividing keeps sub-second precision, and a sample rate of 0 would throw ArithmeticException.
    long timeUs = (firstFrameOffset * 1000000L) / NullSafety.requireNonNull(streamInfo).sampleRate;
    NullSafety.requireNonNull(sampleOutput).sampleMetadata(timeUs, 1, pendingSamples, 0, null);
  }

  private long findFrameOffset(
      DataReader scratch,
      boolean readEndOfInput) {
    Assertions2.checkNotNull(streamInfo);
    // The first pass tries every offset that leaves at least 16 bytes; on a match the position is
    // put back on the header start and its sample number is returned.
    int searchOffset = scratch.getPosition();
    for (; searchOffset <= scratch.limit() - 16; searchOffset++) {
      scratch.setPosition(searchOffset);
      if (FrameHeaderReader.isValidFrameHeader(scratch, streamInfo, frameSizeBytes, frameHeaderHolder)) {
        scratch.setPosition(searchOffset);
        return frameHeaderHolder.sampleNumber;
      }
    }

    // At end of input the remaining offsets down to maxFrameSize bytes before the limit are tried
    // too, with reads past the buffer treated as invalid. With no match everything left is
    // consumed, while before end of input the unscanned tail is kept for the next read.
    if (readEndOfInput) {
      for (; searchOffset <= scratch.limit() - maxFrameSize; searchOffset++) {
        scratch.setPosition(searchOffset);
        boolean isValid;
        try {
          isValid = FrameHeaderReader.isValidFrameHeader(scratch, streamInfo, frameSizeBytes, frameHeaderHolder);
        } catch (IndexOutOfBoundsException e) {
          isValid = false;
        }
        if (scratch.getPosition() <= scratch.limit() && isValid) {
          scratch.setPosition(searchOffset);
          return frameHeaderHolder.sampleNumber;
        }
      }
      scratch.setPosition(scratch.limit());
    } else {
      scratch.setPosition(searchOffset);
    }
    return -1L;
  }

  private static final int STATE_READ_ID3_METADATA = 0;
  private static final int STATE_GET_FLAC_SIGNATURE = 1;
  private static final int STATE_GET_FRAME_HEADER = 2;
  private static final int STATE_READ_CONTENT = 3;
  private static final int STATE_READ_FRAMES = 4;
  private static final int STATE_GET_SEEK_POINTS = 5;
}
