package com.jaldavo.sdk.internal

class CharityEventFactory(private val coroutineScope: CoroutineScope2) {

    fun createNavigationRouter(
        navigationListener: NavigationListener
    ): PuzzleCategoryListener = PuzzleNavigationAdapter(navigationListener)

    /**
     * Every presenter created here shares the factory's coroutine scope.
     */
    fun createCharityEventHandler(
        charityEventManager: CharityEventManager,
        router: PuzzleCategoryListener
    ): CharityEventPresenter =
        CharityEventProgressPresenter(coroutineScope, charityEventManager, router)
}
