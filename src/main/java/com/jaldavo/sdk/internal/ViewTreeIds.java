package com.jaldavo.sdk.internal;

public final class ViewTreeIds {
    public static int view_tree_lifecycle_owner=2131430202;
}
