/*
 * Lists what a welcome screen renders: content from a WelcomeConfig, play and save buttons, terms
 * visibility and a timed loading state.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

interface WelcomeView {
    fun showContent(
        config: WelcomeConfig
    )

    fun showButtons(
        showSaveProgress: Boolean
    )

    fun setButtonSaveProgressVisibility(isVisible: Boolean)

    fun setTermsOfUseVisibility(isVisible: Boolean)

    fun startLoading(duration: Long)
    fun hideLoading()
}
