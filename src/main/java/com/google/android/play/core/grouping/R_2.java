/*
 * Empty final class whose private constructor prevents any instance.
 */
package com.google.android.play.core.grouping;

public final class R_2 {
  private R_2() {}
}
