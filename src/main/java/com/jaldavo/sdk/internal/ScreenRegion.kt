/*
 * Names five screen layout regions, from top bar to bottom bar.
 */
package com.jaldavo.sdk.internal

enum class ScreenRegion {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
