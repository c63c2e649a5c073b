/*
 * Copies one R.id view ID into a public, non-final static int field.
 */
package com.jaldavo.sdk.internal;

public final class ViewTreeIds {
    public static int view_tree_lifecycle_owner=R.id.view_tree_lifecycle_owner;
}
