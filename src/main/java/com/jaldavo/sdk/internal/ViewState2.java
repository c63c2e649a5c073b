/*
 * Plain mutable holder pairing a count with a view item.
 */
package com.jaldavo.sdk.internal;

public class ViewState2 {
  public int count;
  public ViewItem item;
}
