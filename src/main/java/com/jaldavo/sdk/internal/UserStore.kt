/*
 * Per-user suspend storage contract keyed by userId. It covers template version, a subscription
 * offer flag, slide viewing progress, the last slide, and first and second auto-show markers. The
 * setters for the all-slides-viewed and second-auto-show flags take no value, so this interface
 * cannot clear those flags.
 */
package com.jaldavo.sdk.internal

interface UserStore {
    suspend fun getTemplateVersion(userId: String): String?
    suspend fun isSubscriptionOfferDisabled(userId: String): Boolean
    suspend fun setSubscriptionOfferDisabled(userId: String, disabled: Boolean)
    suspend fun isAllSlidesViewed(userId: String): Boolean
    suspend fun setFirstAutoShowTime(userId: String, time: Long)
    suspend fun getFirstAutoShowTime(userId: String): Long?
    suspend fun setTemplateVersion(userId: String, templateVersion: String?)
    suspend fun setSecondAutoShowDone(userId: String)
    suspend fun setAllSlidesViewed(userId: String)
    suspend fun setLastSlide(userId: String, slide: String)
    suspend fun getLastSlide(userId: String): String?
    suspend fun isSecondAutoShowDone(userId: String): Boolean
}
