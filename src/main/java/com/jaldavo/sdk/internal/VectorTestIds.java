package com.jaldavo.sdk.internal;

public final class VectorTestIds {
  public static int abc_vector_test = 2131230866;
}
