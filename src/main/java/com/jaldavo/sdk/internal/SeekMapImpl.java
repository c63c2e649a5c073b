/*
 * Seek map for a stream described by MPEG audio header values. Position and time math is delegated
 * to BaseSeekMap, and the class exposes the data size, the end position and a byte-to-time
 * conversion for the Seeker interface.
 */
package com.jaldavo.sdk.internal;

final class SeekMapImpl extends BaseSeekMap implements Seeker {

    private final int dataSize;

    private final long dataEndPosition;

  public SeekMapImpl(long length, long position, MpegAudioHeaders.Header header, boolean seekable) {
    // Takes dataSize and blockSize from the parsed header and forwards them to the full
    // constructor.
    this(length, position, header.dataSize, header.blockSize, seekable);
  }

  public SeekMapImpl(
      long length, long position, int dataSize, int blockSize, boolean seekable) {
        super(length, position, dataSize, blockSize, seekable);
        this.dataSize = dataSize;
        // Both branches store length, so the end position always equals it, including a length of
        // -1.
        this.dataEndPosition = length == -1 ? -1L : length;
  }

  @Override
  public int getDataSize() {
    return this.dataSize;
  }

  @Override
  public long getDataEndPosition() {
    return this.dataEndPosition;
  }

  @Override
  public long getTimeUs(long bytes) {
    // Converts a byte position to time through the inherited BaseSeekMap method.
    return this.getTimeUsAtPosition(bytes);
  }
}
