/*
 * Holds the scope, package id, image source and optional image Uri for one package screen and
 * combines them with dependencies passed per call. createViewModel returns an ImagePuzzlePresenter
 * typed as PuzzleEditorView, and createRouter wraps a ScreenNavigator2 in a NavigationAdapter.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class PackageDetailsFactory(
    private val coroutineScope: CoroutineScope,
    private val packageId: Long,
    private val imageSource: ImageSource2,
    private val imageUri: Uri?,
) {
    fun createViewModel(
        dbPackagesRepository: PuzzleRepository3,
        router: NavigationCallbacks,
        feedSharer: FeedSharer,
        analyticsManager: AnalyticsManager,
    ): PuzzleEditorView {
        // Each call builds a new presenter from the four stored values followed by the call
        // arguments.
        return ImagePuzzlePresenter(
            coroutineScope, packageId, imageSource, imageUri, dbPackagesRepository, router, feedSharer, analyticsManager
        )
    }
    
    fun createRouter(navigationListener: ScreenNavigator2): NavigationCallbacks = NavigationAdapter(navigationListener)
}
