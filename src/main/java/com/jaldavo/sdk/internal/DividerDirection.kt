/*
 * Direction of a divider, either up or down.
 */
package com.jaldavo.sdk.internal

enum class DividerDirection {
    UP,
    DOWN
}
