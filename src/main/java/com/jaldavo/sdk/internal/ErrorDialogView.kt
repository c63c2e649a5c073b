package com.jaldavo.sdk.internal

import java.io.File

/**
 * Display contract for an error dialog with a logo file, title, message, loading state and
 * buttons.
 */
interface ErrorDialogView {
    fun showDialog(logo: File, title: String, message: String)
    fun setLoadingVisible(isVisible: Boolean)
    fun setButtonsEnabled(isEnabled: Boolean)

    fun hide()

    fun dismiss()

    fun setPanelVisible(isVisible: Boolean)
}
