/*
 * Declares the calls made on the view: content setters for text, end date, banner and duration,
 * toggles for loading and visibility, and exit, whose isAccepted defaults to false.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.util.Calendar

interface SollaVexActionView {

    fun onAction(action: SollaVexAction)
    fun setTitleAndDescription(title: String, description: String)
    fun setEndDate(endDate: Calendar)
    fun setBanner(banner: File)
    fun setDuration(duration: Long)
    fun exit(isAccepted: Boolean = false)
    fun setLoading(isLoading: Boolean)
    fun dismiss()
    fun setVisible(isVisible: Boolean)
}
