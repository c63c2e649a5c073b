/*
 * Callbacks for puzzle sharing: share requested, dismissed, puzzle shared, and photo package
 * selected with its import option.
 */
package com.jaldavo.sdk.internal

interface PuzzleShareListener {

    fun onShareRequested(shareSource: Sharing.ShareSource, puzzlePath: String)

    fun onDismissed()

    fun onPuzzleShared(puzzlePath: String, shareSource: Sharing.ShareSource)

    fun onPhotoPackageSelected(photoPackageId: Long, imageSource: BroadcastImportOption)
}
