/*
 * Holds one embedded picture (MIME type, optional description, numeric picture type and raw bytes)
 * as an immutable value, labelled "APIC" through the superclass constructor. Equality and hashing
 * cover all four fields. The bytes are compared by content, so two frames built from separate but
 * identical arrays are equal.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends LabeledValue {

  public final String mimeType;
  @Nullable public final String description;
  public final int pictureType;
  public final byte[] pictureData;

  public ApicFrame(String mimeType, @Nullable String description, int pictureType, byte[] pictureData) {
    super("APIC");
    this.mimeType = mimeType;
    this.description = description;
    this.pictureType = pictureType;
    this.pictureData = pictureData;
  }

  @Override
  public void writeTo(MediaOutput.Writer writer) {
      // Only the bytes and the picture type reach the writer; the MIME type and description are
      // not written.
      writer.write(pictureData, pictureType);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (null  == o || (getClass() != o.getClass())) return false;
    ApicFrame other = (ApicFrame) o;
    return pictureType == other.pictureType &&
            Objects.equals(mimeType, other.mimeType) &&
            Objects.equals(this.description, other.description) &&
            Arrays.equals(pictureData, other.pictureData);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + pictureType;
    // A null MIME type or description adds 0, which matches the null-tolerant Objects.equals
    // checks in equals.
    result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + Arrays.hashCode(pictureData);
    return result;
  }

  @Override
  public String toString() {
    return value + ": mimeType=" + mimeType + ", description=" + description;
  }

}
