/*
 * Immutable pair of an int and a float with value equality. equals compares the floats with
 * Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, which matches hashCode hashing the
 * float through floatToIntBits.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

/**
 * An {@code Integer, Float} tuple.
 */
public final class IntFloatPair {

  public final int index;
  public final float ratio;

  public IntFloatPair(int index, float ratio) {
    this.index = index;
    this.ratio = ratio;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }

    IntFloatPair intFloatPair = (IntFloatPair) other;
    return index == intFloatPair.index && Float.compare(intFloatPair.ratio, ratio) == 0;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + this.index;
    result = 31 * result + Float.floatToIntBits(this.ratio);
    return result;
  }
}
