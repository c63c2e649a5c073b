/*
 * Follow-up actions the dialog can request. The four subscribe entries match the four placements
 * in onClickBtnMore, and OPEN_AD_DELAY_POPUP comes from dismissPopup.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

enum class AdDisableOfferOption {
    OPEN_ADS_DISABLE_OFFER,
    OPEN_AD_DELAY_POPUP,
    OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC,
    OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT,
    OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY,
    OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS
}
