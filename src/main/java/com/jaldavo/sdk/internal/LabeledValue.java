package com.jaldavo.sdk.internal;

/**
 * Base entry that wraps a {@link String} value and uses it as its string form.
 */
public abstract class LabeledValue implements EntryList.Entry {
  public final String value;

  public LabeledValue(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
