/*
 * Two constants, LOAD then DISPLAY; ordinal and entries follow this order.
 */
package com.jaldavo.sdk.internal

internal enum class LoadPhase {
    LOAD, DISPLAY;
}
