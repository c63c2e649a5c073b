/*
 * Names eight kinds of transition and gives them no behavior.
 */
package com.rentania.utils

enum class TransitionType {
    PLAY_BUTTON_TO_MAIN_SCREEN,
    AB_TEST,
    PACKS_UNPACKING,
    SLIDESHOW_TO_FINISH_PROGRESS_BAR,
    SLIDESHOW_TO_MAIN_SCREEN,
    REWARDED_VIDEO,
    INTERSTITIAL,
    SLIDESHOW_TO_PLAY_BUTTON_UNLOCK,
}
