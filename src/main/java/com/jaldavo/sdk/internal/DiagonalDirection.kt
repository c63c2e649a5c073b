/*
 * Lists diagonal directions; declaration order fixes ordinals UNDEFINED, LEFT_UP, RIGHT_UP.
 */
package com.jaldavo.sdk.internal

enum class DiagonalDirection {
    UNDEFINED,
    LEFT_UP,
    RIGHT_UP
}
