/*
 * Two ordered positions, FIRST and SECOND, whose ordinals are 0 and 1.
 */
package com.jaldavo.sdk.internal

enum class SequencePosition {
    FIRST,
    SECOND,
}
