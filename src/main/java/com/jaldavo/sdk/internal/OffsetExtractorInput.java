/*
 * Rebases positions and length so that the underlying offset reads as zero; construction requires
 * the wrapped input to be at or past that offset.
 */
package com.jaldavo.sdk.internal;

/** An {@link ExtractorInput2} that wraps another, offsetting the values it returns. */
final class OffsetExtractorInput extends DelegatingExtractorInput {

  private final long offset;

  public OffsetExtractorInput(
          ExtractorInput2 input, long offset) {
    super(input);
    Assertions2.checkArgument(input.getPosition() >= offset);
    this.offset = offset;
  }

  @Override
  public long getLength() {
    // Example: with an offset of 100, an underlying length of 500 reports 400 and an underlying
    // position of 150 reports 50.
    return super.getLength() - offset;
  }

  @Override
  public long getPeekPosition() {
    return super.getPeekPosition() - offset;
  }

  @Override
  public long getPosition() {
    return super.getPosition() - offset;
  }
}
