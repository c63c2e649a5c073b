package com.jaldavo.sdk.internal

/**
 * Implemented by the application. The year review screen casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface YearReviewComponentProvider {
    fun createYearReviewComponent(module: YearReviewModule): YearReviewComponent
}
