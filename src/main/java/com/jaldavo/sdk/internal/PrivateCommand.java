/*
 * Holds an SCTE-35 private command: its identifier, the bytes that follow it, and the pts
 * adjustment passed in at parse time.
 */
package com.jaldavo.sdk.internal;

public final class PrivateCommand extends pr4 {

  public final long ptsAdjustment;
  public final long identifier;
  public final byte[] data;

  private PrivateCommand(long identifier, byte[] data, long ptsAdjustment) {
    this.ptsAdjustment = ptsAdjustment;
    this.identifier = identifier;
    this.data = data;
  }

  static PrivateCommand parse(S53 sectionData, int commandLength, long timestamp) {
    long identifier = sectionData.J();
    // With the first 4 of commandLength bytes taken by the identifier, a commandLength of 10 gives
    // a 6-byte array; below 4 the size is negative and throws.
    byte[] privateBytes = new byte[commandLength - 4 /* identifier */];
    sectionData.l(privateBytes, 0, privateBytes.length);
    return new PrivateCommand(identifier, privateBytes, timestamp);
  }

  @Override
  public String toString() {
    return "SCTE-35 PrivateCommand { ptsAdjustment=" + ptsAdjustment + ", identifier= " + identifier
        + " }";
  }

}
