/*
 * Lists seven pixel layouts, from alpha-only through RGBA8888.
 */
package com.jaldavo.sdk.internal;

public enum PixelFormat {
    Alpha,
    Intensity,
    LuminanceAlpha,
    RGB565,
    RGBA4444,
    RGB888,
    RGBA8888
}
