/*
 * Keeps each user's year-review state in the preferences DataStore that
 * yearReviewDataStoreOf(appContext) returns, which every method fetches again. Each setter builds
 * a typed key by appending the user id to a base name and writes it with edit. Each getter reads
 * one snapshot through data.first(). Boolean flags default to false and string or long values to
 * null when absent, and the stored keys are the only state.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

internal class YearReviewDataStoreImpl(
  private val appContext: Context,
) : UserStore {
  // Prefs keys, stored per user as "<base>_<userId>"
  private object PrefKeys {
    const val BASE_SECOND_AUTO_SHOW_DONE = "second_auto_show_done"
    const val BASE_TEMPLATE_VERSION = "template_version"
    const val BASE_FIRST_AUTO_SHOW_TIME = "first_auto_show_time"
    const val BASE_LAST_SLIDE = "last_slide"
    const val BASE_ALL_SLIDES_VIEWED = "all_slides_viewed"
    const val BASE_SUB_OFFER_DISABLED = "subscription_offer_disabled"

    /**
     * Appends the user id after an underscore, so base "last_slide" with user "42" gives
     * "last_slide_42", and different users never share a key.
     */
    fun buildKey(base: String, userId: String): String = "${base}_$userId"
  }

  override suspend fun setTemplateVersion(userId: String, templateVersion: String?) {
    val key = stringPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_TEMPLATE_VERSION, userId))
    yearReviewDataStoreOf(appContext).edit {
      // A null or empty version removes the key, so getTemplateVersion then returns null rather
      // than an empty string.
      if (templateVersion.isNullOrEmpty()) it.remove(key) else it[key] = templateVersion
    }
  }

  override suspend fun getTemplateVersion(userId: String): String? {
    val key = stringPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_TEMPLATE_VERSION, userId))
    // first() takes the current snapshot and stops collecting, so the caller gets the value once
    // and no later changes.
    return yearReviewDataStoreOf(appContext).data.first()[key]
  }

  override suspend fun setSubscriptionOfferDisabled(userId: String, disabled: Boolean) {
    val key =
      booleanPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_SUB_OFFER_DISABLED, userId))
    // Because of the key suffix, the write touches only this user's flag.
    yearReviewDataStoreOf(appContext).edit { it[key] = disabled }
  }

  override suspend fun isSubscriptionOfferDisabled(userId: String): Boolean {
    val key = booleanPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_SUB_OFFER_DISABLED, userId))
    // A missing key reads as false, so a user who was never written counts as having the offer
    // enabled.
    return yearReviewDataStoreOf(appContext).data.first()[key] ?: false
  }

  override suspend fun setFirstAutoShowTime(userId: String, time: Long) {
    val key = longPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_FIRST_AUTO_SHOW_TIME, userId))
    // Any earlier time is overwritten, because nothing here checks whether one is already stored.
    yearReviewDataStoreOf(appContext).edit { it[key] = time }
  }

  override suspend fun getFirstAutoShowTime(userId: String): Long? {
    val key = longPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_FIRST_AUTO_SHOW_TIME, userId))
    return yearReviewDataStoreOf(appContext).data.first()[key]
  }

  override suspend fun setSecondAutoShowDone(userId: String) {
    val key = booleanPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_SECOND_AUTO_SHOW_DONE, userId))
    // The flag is one-way: this class only ever stores true, and it never removes the key.
    yearReviewDataStoreOf(appContext).edit { it[key] = true }
  }

  override suspend fun isSecondAutoShowDone(userId: String): Boolean {
    val key = booleanPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_SECOND_AUTO_SHOW_DONE, userId))
    return yearReviewDataStoreOf(appContext).data.first()[key] ?: false
  }

  override suspend fun setLastSlide(userId: String, slide: String) {
    val key = stringPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_LAST_SLIDE, userId))
    yearReviewDataStoreOf(appContext).edit { it[key] = slide }
  }

  override suspend fun getLastSlide(userId: String): String? {
    val key = stringPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_LAST_SLIDE, userId))
    return yearReviewDataStoreOf(appContext).data.first()[key]
  }

  override suspend fun setAllSlidesViewed(userId: String) {
    val key = booleanPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_ALL_SLIDES_VIEWED, userId))
    // As with the second auto show, this is only ever set to true and never cleared here.
    yearReviewDataStoreOf(appContext).edit { it[key] = true }
  }

  override suspend fun isAllSlidesViewed(userId: String): Boolean {
    val key = booleanPreferencesKey(PrefKeys.buildKey(PrefKeys.BASE_ALL_SLIDES_VIEWED, userId))
    return yearReviewDataStoreOf(appContext).data.first()[key] ?: false
  }
}
