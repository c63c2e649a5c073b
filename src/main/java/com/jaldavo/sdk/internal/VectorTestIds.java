/*
 * Exposes the abc_vector_test drawable ID from R.drawable as a static field.
 */
package com.jaldavo.sdk.internal;

public final class VectorTestIds {
  public static int abc_vector_test = R.drawable.abc_vector_test;
}
