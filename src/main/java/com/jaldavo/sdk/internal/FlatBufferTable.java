package com.jaldavo.sdk.internal;

import java.nio.ByteBuffer;

/**
 * Base accessor for a table stored in a {@link ByteBuffer} and described by a vtable.
 */
public class FlatBufferTable {
  DefaultProvider defaults = DefaultProvider.getInstance();
  protected ByteBuffer byteBuffer;
  protected int position;
  private int vtableStart, vtableLength;

  protected void init(int i, ByteBuffer byteBuffer) {
    this.byteBuffer = byteBuffer;
    if (byteBuffer != null) {
      this.position = i;
      this.vtableStart = i - byteBuffer.getInt(i);
      this.vtableLength = this.byteBuffer.getShort(this.vtableStart);
    } else {
      this.position = 0;
      this.vtableStart = 0;
      this.vtableLength = 0;
    }
  }

  protected int indirect(int i) {
    return i + byteBuffer.getInt(i);
  }

  protected int offset(int i) {
    return i < this.vtableLength ? this.byteBuffer.getShort(this.vtableStart + i) : 0;
  }

  /**
   * Returns the start of the data of the vector referenced at the given field offset.
   */
  protected int vector(int i) {
    i += position;
    i += byteBuffer.getInt(i);
    return i + 4;  // skip over the vector length
  }

  protected int vectorLength(int i) {
    i += position;
    i += byteBuffer.getInt(i);
    return byteBuffer.getInt(i);  // length of vector
  }
}
