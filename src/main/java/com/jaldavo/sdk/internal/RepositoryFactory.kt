package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import feedback.FeedbackPresenter

/**
 * Each call builds a new presenter bound to this factory's shared coroutine scope.
 */
class RepositoryFactory(private val coroutineScope: CoroutineScope) {

    fun createRepository(evritoApi: BackendApi): FeedbackPresenter =
        DefaultFeedbackPresenter(coroutineScope, evritoApi)
}
