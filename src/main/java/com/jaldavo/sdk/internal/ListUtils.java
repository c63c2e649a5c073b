package com.jaldavo.sdk.internal;

import java.util.List;

public final class ListUtils {
  public static List listOf(final Object first, final Object second, final Object third) {
    return ArrayLists.asList(new Object[]{first, second, third});
  }
}
