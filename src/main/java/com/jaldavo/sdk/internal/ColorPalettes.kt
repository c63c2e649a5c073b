/*
 * Maps three ordered color-space pairs to color schemes, keyed by first id or (second id shl 6) or
 * (ResultCodes.ZERO shl 12).
 */
package com.jaldavo.sdk.internal

import androidx.compose.material3.ColorScheme

/**
 * The same-space pair uses ColorScheme.forSpace, while the mixed pairs pass their spaces to the
 * constructor in key order.
 */
public val colorSchemes: ChildrenListProvider<ColorScheme> = intObjectMapOfThree(
    ColorSpaces.primary().id() or (ColorSpaces.primary().id() shl 6) or (ResultCodes.ZERO shl 12),
    ColorScheme.forSpace(
        ColorSpaces.primary()
    ),
    ColorSpaces.primary().id() or (ColorSpaces.secondary().id() shl 6) or (ResultCodes.ZERO shl 12),
    ColorScheme(ColorSpaces.primary(), ColorSpaces.secondary(), ResultCodes.ZERO),
    ColorSpaces.secondary().id() or (ColorSpaces.primary().id() shl 6) or (ResultCodes.ZERO shl 12),
    ColorScheme(ColorSpaces.secondary(), ColorSpaces.primary(), ResultCodes.ZERO))
