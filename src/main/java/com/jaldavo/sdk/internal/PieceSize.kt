package com.jaldavo.sdk.internal

/**
 * Three piece size options, whose declaration order gives ordinals 0, 1 and 2.
 */
enum class PieceSize { COMMON, SMALL, SMALL_32 }
