/*
 * Turns load-state emissions of a feed into listener callbacks: a failure reports its error and
 * cancels the given scope, and a success reports a load.
 */
package com.yandex.mobile.ads.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class FeedLoadingStateCollector(
    private val viewModel: FeedViewModel,
    private val scope: CoroutineScope,
): FlowCollector<FeedState> {

    override suspend fun emit(value: FeedState) {
        when (val loadingState = value.loadState) {
            is FeedItemLoadState.Failure -> {
                val error = loadingState.error
                viewModel.listener?.onAdFailedToLoad(error)
                // Cancelling with the error description stops the coroutine that collects the
                // flow, so no later state reaches the listener.
                scope.cancel(error.description)
            }
            is FeedItemLoadState.Success -> viewModel.listener?.onAdLoaded()
            is FeedItemLoadState.Idle,
            is FeedItemLoadState.Loading -> { }
        }
    }
}
