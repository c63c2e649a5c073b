/*
 * Exposes two builders whose results are meant to be chained: the navigation router returned first
 * is passed into the event presenter, which also receives the coroutine scope this factory holds.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class CharityEventFactory(private val coroutineScope: CoroutineScope) {

    fun createNavigationRouter(
        navigationListener: NavigationListener
    ): PuzzleCategoryListener = PuzzleNavigationAdapter(navigationListener)

    fun createCharityEventHandler(
        charityEventManager: CharityEventManager,
        router: PuzzleCategoryListener
    ): CharityEventPresenter =
        CharityEventProgressPresenter(coroutineScope, charityEventManager, router)
}
