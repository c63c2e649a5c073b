/*
 * Runs the first attach-view step by restoring the saved view state.
 */
package com.rentania.mpuzzle.android

internal suspend fun GamePresenterImpl.firstCoroutineAttachView(){
    restoreViewState()
}
