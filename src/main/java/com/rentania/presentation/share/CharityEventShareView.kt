/*
 * Screen callbacks the charity share presenter uses to fill, warn and close.
 */
package com.rentania.presentation.share

import java.io.File

interface CharityEventShareView {

    fun init(banner: File, achievement: File, description: String)

    fun showInstagramNotInstalled()

    fun exit()
}
