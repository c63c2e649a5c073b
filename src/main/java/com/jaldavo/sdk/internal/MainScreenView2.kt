/*
 * Declares what a main screen must offer: visibility toggles for the progress, hint, bottom panel,
 * top bar and Fab, tutorial show and hide, scrolling to start, and order-change and sale flags.
 */
package com.jaldavo.sdk.internal

interface MainScreenView2 {

	fun setOrderChangeRequired(isNeedChangeOrder: Boolean)

	fun setSaleActive(isSaleActive: Boolean)

	fun hideTutorial()

	fun showTutorial(tutorialType: ContentKind?)

	fun scrollToStart()

	fun setProgressVisible(visible: Boolean)

	fun setHintVisible(visible: Boolean)

	fun setBottomPanelVisible(visible: Boolean)

	fun setTopBarVisible(isVisible: Boolean)

	fun setFooterEnabled(enabled: Boolean)

	fun setFabVisible(isVisible: Boolean)
}
