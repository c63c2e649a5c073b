/*
 * Holds one mutable static int set to a fixed literal.
 */
package com.jaldavo.sdk.internal;

public final class TagIds {
    public static int hide_graphics_layer_in_inspector_tag = 2131428667;
}
