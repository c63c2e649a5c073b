package com.jaldavo.sdk.internal

/**
 * Declaration order fixes the ordinal: Left 0, Right 1, Top 2, Bottom 3.
 */
enum class Side {
    Left,
    Right,
    Top,
    Bottom
}
