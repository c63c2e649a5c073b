/*
 * Holds a single static, non-final int field set from a literal.
 */
package com.jaldavo.sdk.internal;

public final class ViewTreeIds2 {
  public static int view_tree_saved_state_registry_owner = 2131430204;
}
