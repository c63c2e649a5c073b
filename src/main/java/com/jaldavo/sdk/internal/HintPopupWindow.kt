/*
 * Popup that shows the binding's root view with width and height -2, closes on tap, and uses the
 * common hint animation.
 */
package com.jaldavo.sdk.internal

import app.ui.tournament.TournamentLeaderboardRenroZoBinding
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

class HintPopupWindow(val vb: TournamentLeaderboardRenroZoBinding) : BasePopupWindow(
	contentView = vb.root, width = -2, height = -2, tapToDismiss = true
) {
	
	/**
	 * Runs at construction, so the animation style and autoDismiss take effect before the popup is
	 * shown.
	 */
	init {
		setAnimationStyle(AppStyles.common_hint_animation)
		autoDismiss()
	}
}
