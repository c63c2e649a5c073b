/*
 * Lists two interaction modes, SCROLL and BUTTON.
 */
package com.jaldavo.sdk.internal

public enum class InteractionMode {
    SCROLL, BUTTON;
}
