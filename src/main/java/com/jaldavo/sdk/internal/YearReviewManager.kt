package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import java.io.File

/**
 * The year-review feature for the current user: its cached page, the news item, the auto shows and the slide
 * progress.
 */
internal interface YearReviewManager {
    suspend fun getPage(): String?

    suspend fun isNewsActual(): Boolean

    suspend fun getAutoShow(): SequencePosition?

    suspend fun getNewsState(): NewsViewState

    suspend fun onAutoShown(autoShowType: SequencePosition)

    suspend fun updatePage()

    suspend fun onAllSlidesViewed()

    suspend fun saveSlideImage(bitmap: Bitmap): File?

    suspend fun getLastSlide(): String?

    suspend fun saveLastSlide(slide: String)

    fun hasPremiumAccess(): Boolean

    suspend fun isSubscriptionOfferDisabled(): Boolean
}
