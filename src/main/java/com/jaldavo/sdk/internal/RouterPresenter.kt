/*
 * Forwards puzzle results to the router: success calls its onStart and failure calls its onFinish.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.PuzzleListener

class RouterPresenter(
    coroutineScope: CoroutineScope,
    private val router: AnimationCallback2,
) : BasePresenter2<Any>(coroutineScope), PuzzleListener {

    override fun onSuccess() {
        router.onStart()
    }

    override fun onFailure() {
        router.onFinish()
    }

}
