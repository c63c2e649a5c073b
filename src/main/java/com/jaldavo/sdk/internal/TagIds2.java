/*
 * Holds one view tag id taken from R.id. The private constructor blocks instantiation.
 */
package com.jaldavo.sdk.internal;

public final class TagIds2 {
    private TagIds2() {}

    public static int tag_native_info = R.id.tag_native_info;
}
