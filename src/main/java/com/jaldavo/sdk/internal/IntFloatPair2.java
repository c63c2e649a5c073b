/*
 * Immutable pair of an int key and a float value with value-based equality, so it can serve as a
 * hash key.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public final class IntFloatPair2 {

  public final int key;

  public final float value;

  public IntFloatPair2(int key, float value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f. This matches
   * floatToIntBits in hashCode, so equal pairs always hash alike.
   */
  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IntFloatPair2 other = (IntFloatPair2) o;
    return key == other.key && Float.compare(other.value, value) == 0;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + key;
    result = 31 * result + Float.floatToIntBits(value);
    return result;
  }
}
