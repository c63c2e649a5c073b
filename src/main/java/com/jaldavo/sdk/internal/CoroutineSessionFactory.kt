/*
 * Creates a new RecipeEventPresenter2 as a ShopDataSource on each call, sharing the coroutine
 * scope given at construction.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import recipeevent.RecipeEventPresenter2

internal class CoroutineSessionFactory(private val coroutineScope: CoroutineScope) {

    fun createSession(): ShopDataSource {
        return RecipeEventPresenter2(coroutineScope)
    }
}
