/*
 * Exposes the view_tree_view_model_store_owner id copied from R.id.
 */
package com.jaldavo.sdk.internal;

public final class ViewTreeOwnerIds {
  public static int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
