package com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome

import java.io.File

/**
 * Display contract of the recipe event welcome dialog: a logo file, title, message, loading state
 * and buttons.
 */
interface RecipeEventWelcomeView {
    fun showDialog(logo: File, title: String, message: String)
    fun setLoadingVisible(isVisible: Boolean)
    fun setButtonsEnabled(isEnabled: Boolean)

    fun hide()

    fun dismiss()

    fun setPanelVisible(isVisible: Boolean)

    fun showError()
}
