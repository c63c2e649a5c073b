/*
 * Parses an SSA Format line into the column positions of start, end, style and text, plus the
 * total column count.
 */
package com.jaldavo.sdk.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Ascii;

/* package */ final class SsaFormat {

  /**
   * Returns an SsaFormat parsed from the input String. Null is returned if the format could not be
   * parsed.
   */
  @Nullable
  public static SsaFormat parse(String formatLine) {
    // The line must begin with Format:, checked case-sensitively; substring(7) then drops exactly
    // that prefix.
    Assertions2.checkArgument(formatLine.startsWith("Format:"));
    String[] fieldNames = TextUtils.split(formatLine.substring(7), ",");
    int startIndex = -1;
    int endIndex = -1;
    int styleIndex = -1;
    int textIndex = -1;
    // Names are trimmed and lower-cased before matching, and a repeated name keeps its last
    // position. For Format: Layer, Start, End, Style, Text the result is start 1, end 2, style 3,
    // text 4, fieldCount 5.
    for (int i = 0; i < fieldNames.length; i++) {
      switch (Ascii.toLowerCase(fieldNames[i].trim())) {
        case "start":
          startIndex = i;
          break;
        case "end":
          endIndex = i;
          break;
        case "style":
          styleIndex = i;
          break;
        case "text":
          textIndex = i;
          break;
        default:
          break;
      }
    }

    // Style is optional and stays -1 when absent, but a missing start, end or text makes parse
    // return null.
    if (startIndex == -1 || endIndex == -1 || textIndex == -1) {
      return null;
    }

    return new SsaFormat(startIndex, endIndex, styleIndex, textIndex, fieldNames.length);
  }

  public final int fieldCount;
  public final int startIndex;
  public final int endIndex;
  public final int styleIndex;
  public final int textIndex;

  private SsaFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = fieldCount;
  }
}
