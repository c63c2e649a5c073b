/*
 * Builds the year-review presenter and router. The coroutine scope, optional auto-show position
 * and first-slide flag set at construction are passed to every presenter it creates.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class AutoShowModuleFactory(
    private val coroutineScope: CoroutineScope,
    private val autoShow: SequencePosition?,
    private val fromFirstSlide: Boolean
) {
    internal fun createAutoShowPresenter(
        manager: YearReviewManager,
        router: LifecycleListener5,
        analytics: PositionActionListener,
        deviceHelper: DeviceHelper
    ): PageEventListener =
        YearReviewPresenter(coroutineScope, autoShow, fromFirstSlide, manager, router, analytics, deviceHelper)

    /**
     * Each call returns a new router that wraps the given navigator.
     */
    fun createRouter(navigation: ScreenNavigator2): LifecycleListener5 = YearReviewRouter(navigation)
}
