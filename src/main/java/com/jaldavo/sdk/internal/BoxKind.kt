/*
 * Enumerates five box kinds, declared in order from BOX_1 to BOX_5.
 */
package com.jaldavo.sdk.internal

internal enum class BoxKind {
    BOX_1,
    BOX_2,
    BOX_3,
    BOX_4,
    BOX_5
}
