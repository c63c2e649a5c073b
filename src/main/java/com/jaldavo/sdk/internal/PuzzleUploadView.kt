/*
 * Callbacks a puzzle upload screen exposes for upload state, progress, errors, sharing and back.
 */
package com.jaldavo.sdk.internal

interface PuzzleUploadView {
    fun setUploading(isUploading: Boolean)

    fun setProgressVisible(isVisible: Boolean)

    fun showError(error: String?)

    fun showShareOptions(onlyFriends: Boolean, puzzlePath: String)

    fun onBack()
}
