package com.jaldavo.sdk.internal;

/**
 * Resource ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class BoolRes {
    public static int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
}
