package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import feedback.FeedbackPresenter
import com.evrito.api.ApiServers

class RepositoryFactory(private val coroutineScope: CoroutineScope) {

    /**
     * Each call builds a new DefaultFeedbackPresenter sharing this factory's coroutine scope.
     */
    fun createRepository(evritoApi: ApiServers): FeedbackPresenter =
        DefaultFeedbackPresenter(coroutineScope, evritoApi)
}
