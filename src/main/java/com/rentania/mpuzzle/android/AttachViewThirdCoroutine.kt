/*
 * Runs the third attach-view step, updating the presenter after attach.
 */
package com.rentania.mpuzzle.android

internal suspend fun GamePresenterImpl.thirdCoroutineAttachView(){
    updateAfterAttach()
}
