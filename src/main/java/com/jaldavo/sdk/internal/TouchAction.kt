/*
 * Touch phases with fixed integer ids; no constant uses id 2.
 */
package com.jaldavo.sdk.internal

enum class TouchAction(val id: Int) {
    DOWN(0),

    MOVE(1),

    UP(3),

    CANCEL(4),
}
