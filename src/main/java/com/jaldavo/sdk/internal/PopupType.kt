/*
 * Popup kinds, each carrying a fixed text string.
 */
package com.jaldavo.sdk.internal

enum class PopupType(val text: String) {
    NEWS_AND_GAME_POPUP("EvritoGames"),
    AFTER_GAME("AfterGame");
}
