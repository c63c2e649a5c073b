package com.jaldavo.sdk.internal;

/**
 * Animation resource ids. The fields are not final: each is read at run time from R.
 */
public final class AnimResources {
    public static int default_fade_in = com.jaldavo.sdk.internal.R.anim.default_fade_in;

    public static int default_fade_out = com.jaldavo.sdk.internal.R.anim.default_fade_out;
}
