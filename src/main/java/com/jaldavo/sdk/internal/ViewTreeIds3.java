/*
 * Holds one id as a literal integer in a static non-final field.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;

public final class ViewTreeIds3 {
    public static int view_tree_disjoint_parent = 2131430201;
}
