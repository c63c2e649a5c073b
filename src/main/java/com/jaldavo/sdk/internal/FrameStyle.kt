/*
 * Lists the two frame styles: the default one and a corner one.
 */
package com.jaldavo.sdk.internal

enum class FrameStyle {
    DEFAULT,
    CORNER
}
