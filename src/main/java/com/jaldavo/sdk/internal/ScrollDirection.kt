/*
 * Direction of a scroll: up, down, or unchanged.
 */
package com.jaldavo.sdk.internal

enum class ScrollDirection {
    UP, DOWN, SAME
}
