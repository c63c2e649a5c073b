/*
 * Returns Arrays.asList over the varargs: a fixed-size list backed by the array.
 */
package com.jaldavo.sdk.internal;

import java.util.List;

public final class ListUtils {
  public static List listOf(final Object... elements) {
    return java.util.Arrays.asList(elements);
  }
}
