/*
 * Reads a fixed-layout record from a DataReader into four int fields, skipping filler, and reports
 * a constant type code through Typed.
 */
package com.jaldavo.sdk.internal;

final class ParsedBox implements Typed {
  public final int flags;

  public final int duration;

  public final int trackId;

  public final int size;

  private ParsedBox(int size, int flags, int trackId, int duration) {
    super();
    this.size = size;
    this.flags = flags;
    this.trackId = trackId;
    this.duration = duration;
  }

  /**
   * Reads size, flags, trackId and duration in that order, skipping 8 bytes after size, 4 after
   * trackId and 12 at the end.
   */
  public static ParsedBox parse(DataReader reader) {
    int size = reader.readInt();
    reader.skipBytes(8);
    int flags = reader.readInt();
    int trackId = reader.readInt();
    reader.skipBytes(4);
    int duration = reader.readInt();
    reader.skipBytes(12);
    return new ParsedBox(size, flags, trackId, duration);
  }

  /**
   * @return whether bit 0x10 of the flags is set
   */
  public boolean isFlagSet() {
    // 0x10 equals 16, so the result depends only on that bit. Flags 0x11 gives true and 0x0F gives
    // false.
    return (flags & 0x10) == 16;
  }

  @Override
  public int getType() {
    return 1751742049;
  }
}
