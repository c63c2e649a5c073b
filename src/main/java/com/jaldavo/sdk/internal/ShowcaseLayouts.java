package com.jaldavo.sdk.internal;

/**
 * Layout resource ids. The fields are not final: each is read at run time from R.
 */
public final class ShowcaseLayouts {
    public static int showcase_block_header = com.jaldavo.sdk.internal.R.layout.showcase_block_header;
}
