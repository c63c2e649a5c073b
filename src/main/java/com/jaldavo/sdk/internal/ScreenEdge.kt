/*
 * Names the two vertical screen edges, top and bottom.
 */
package com.jaldavo.sdk.internal

enum class ScreenEdge {
    Top,

    Bottom,
}
