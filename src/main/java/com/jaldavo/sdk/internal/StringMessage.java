package com.jaldavo.sdk.internal;

/**
 * Typed message holding one string, read from a DataReader as a length followed by a string of
 * that length.
 */
final class StringMessage implements Typed {
  public final String value;

  private StringMessage(String value) {
    this.value = value;
  }

  @Override
  public int getType() {
    return 0x6e727473;
  }

  public static StringMessage create(DataReader reader) {
    return new StringMessage(reader.readString(reader.readLength()));
  }
}
