/*
 * Keeps one coroutine scope and listener shared by every presenter it builds. Each createWelcome
 * call returns a new RecipeEventWelcomePresenter2 that combines those with the given event and
 * analytics managers.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class WelcomeManagerFactory(
    private val coroutineScope: CoroutineScope,
    private val welcomeListener: RecipeEventListener
) {
    fun createWelcome(
        recipeEventManager: RecipeEventManager,
        evritoAnalyticsManager: AnalyticsManager
    ): RecipeEventWelcomePresenter {
        return RecipeEventWelcomePresenter2(
            coroutineScope = coroutineScope,
            welcomeListener = welcomeListener,
            recipeEventManager = recipeEventManager,
            evritoAnalyticsManager = evritoAnalyticsManager,
        )
    }
}
