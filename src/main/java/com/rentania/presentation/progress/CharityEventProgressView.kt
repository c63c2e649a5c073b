/*
 * Callbacks the presenter uses to fill and close the charity progress dialog; exit defaults to not
 * accepted.
 */
package com.rentania.presentation.progress

import java.io.File

interface CharityEventProgressView {
    fun init(title: String, endTime: Long, achievement: File, description: String)
    fun setActionButton(type: ProgressActionType)
    fun setProgress(solved: Int, total: Int, progress: Float)
    fun setBanner(banner: File)
    fun setProgressVisibility(isVisible: Boolean)
    fun exit(isAccepted: Boolean = false)
}
