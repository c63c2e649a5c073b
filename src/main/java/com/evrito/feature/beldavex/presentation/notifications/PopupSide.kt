/*
 * The side of its anchor a popup goes on, above or below.
 */
package com.evrito.feature.beldavex.presentation.notifications

enum class PopupSide {
    Top,
    Bottom,
}
