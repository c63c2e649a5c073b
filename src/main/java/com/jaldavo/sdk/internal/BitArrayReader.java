/*
 * Reads bits from a byte array starting at the least-significant bit of each byte, keeping a byte
 * index and a bit index within that byte. Every read or skip advances both indexes and then checks
 * that the position is still within the data.
 */
package com.jaldavo.sdk.internal;

public final class BitArrayReader {
  private final byte[] data;
  private final int limit;
  private int bytePosition;
  private int bitPosition;

  public BitArrayReader(byte[] data) {
    this.data = data;
    limit = data.length;
  }

  private void checkBounds() {
    // Allows bytePosition == limit only when bitPosition is 0, that is, exactly at the end of the
    // data.
    Assertions2.checkState(
        bytePosition >= 0
            && (bytePosition < limit || (bytePosition == limit && bitPosition == 0)));
  }

  public int getBitPosition() {
    return bytePosition * 8 + bitPosition;
  }

  public boolean readBit() {
    boolean returnValue = (((data[bytePosition] & 0xFF) >> bitPosition) & 0x1) == 1;
    skipBits(1);
    return returnValue;
  }

  public int readBits(int numBits) {
    int byteOffset = bytePosition;
    // The first chunk is capped by the bits left in the current byte. At bitPosition 5, a 10-bit
    // read takes 3 bits here and the rest from the next byte.
    int bitsRead = Math.min(numBits, 8 - bitPosition);

    // Bits left in the current byte, then whole following bytes.
    int returnValue = ((data[byteOffset++] & 0xFF) >> bitPosition) & (255 >> (8 - bitsRead));
    while (bitsRead < numBits) {
      returnValue |= (data[byteOffset++] & 0xFF) << bitsRead;
      bitsRead += 8;
    }

    // Mask anything beyond the expected length
    returnValue &= -1 >>> (32 - numBits);

    skipBits(numBits);

    return returnValue;
  }

  public void skipBits(int numBits) {
    int wholeBytes = (numBits / 8);
    bytePosition += wholeBytes;
    bitPosition += numBits - (wholeBytes * 8);
    if (bitPosition > 7) {
      bytePosition++;
      bitPosition -= 8;
    }
    checkBounds();
  }
}
