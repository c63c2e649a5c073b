/*
 * Declares view setters for cloud download: progress, button and cloud visibility, an enabled
 * state, and a Float progress value.
 */
package com.rentania.mpuzzle.android.game.fragments

interface CloudDownloadView {
    fun setCloudDownloadProgressVisibility(isVisible: Boolean)
    fun setCloudDownloadBtnVisibility(isVisible: Boolean)
    fun setCloudDownloadEnabled(isEnabled: Boolean)
    fun setCloudDownloadProgress(progress: Float)
    fun setCloudVisibility(isVisible: Boolean)
}
