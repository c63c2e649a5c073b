package com.jaldavo.sdk.internal

internal class CoroutineSessionFactory(private val coroutineScope: CoroutineScope2) {

    /**
     * Each call builds a new presenter, and every presenter shares the one injected scope.
     */
    fun createSession(): ShopDataSource {
        return RecipeEventPresenter2(coroutineScope)
    }
}
