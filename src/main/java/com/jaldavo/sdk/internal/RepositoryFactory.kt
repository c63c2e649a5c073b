package com.jaldavo.sdk.internal

/**
 * Each call builds a new presenter bound to this factory's shared coroutine scope.
 */
class RepositoryFactory(private val coroutineScope: CoroutineScope2) {

    fun createRepository(evritoApi: BackendApi): FeedbackPresenter =
        DefaultFeedbackPresenter(coroutineScope, evritoApi)
}
