/*
 * Callbacks the presenter uses to fill, close and warn the dialog.
 */
package com.rentania.presentation.congrats

import java.io.File

interface CharityEventCongratsView {
    fun init(banner: File, achievement: File, description: String)
    fun exit()
    fun showInstagramNotInstalled()
}
