/*
 * Names five scaffold layout slots; ordinals follow declaration order, TopBar first.
 */
package com.jaldavo.sdk.internal

internal enum class ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
