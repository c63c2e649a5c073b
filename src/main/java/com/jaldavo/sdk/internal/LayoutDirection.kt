package com.jaldavo.sdk.internal

/**
 * Exactly two directions, so an exhaustive when needs both branches.
 */
enum class LayoutDirection {
    /**
     * Left To Right layout direction
     */
    Ltr,

    /**
     * Right To Left layout direction
     */
    Rtl
}
