/*
 * Sends the app's analytics events to Firebase Analytics through one shared instance. initialize
 * must run before any method that touches the lateinit instance, which otherwise throws. Each
 * logger packs its arguments into a Bundle under Firebase's standard parameter names or custom
 * keys such as "BlockType". It then logs either a standard or a custom event name. Level start and
 * end events share one bundle builder. getAppInstanceId turns Firebase's asynchronous task into a
 * suspending call through GetAppInstanceIdListener.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.suspendCancellableCoroutine
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseType
import com.evrito.feature.backgrounds.domain.Background

object AnalyticsLogger2 {
    /**
     * Unset until initialize runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    fun initialize(context: Context, loginData: DevicePreferences) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The device's market key becomes the Firebase user id attached to later events.
        mFirebaseAnalytics.setUserId(loginData.marketKey)
        // The timeout is in milliseconds, so a session ends after thirty minutes of inactivity.
        mFirebaseAnalytics.setSessionTimeoutDuration(1800000L)
    }

    fun logShare(method: String) {
        val param = Bundle()
        param.putString(FirebaseAnalytics.Param.METHOD, method)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, param)
    }

    fun logSignUp() {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, null)
    }

    fun logMissionAccomplished(mission: String?, dParameter: String?) {
        val param = Bundle()
        // putString accepts null, so a missing mission or parameter is stored as a null entry
        // rather than omitted.
        param.putString("Mission", mission)
        param.putString("DParameter", dParameter)
        mFirebaseAnalytics.logEvent("MissionAccomplished", param)
    }

    fun logLevelUp(level: Int) {
        val param = Bundle()
        param.putInt("level", level)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, param)
    }

    fun logBlockPressed(
        blockType: ShowcaseSection,
        blockId: Long,
        action: String,
        link: String?,
        position: Int
    ) {
        val param = Bundle()
        param.putString("BlockType", blockType.text)
        param.putLong("BlockId", blockId)
        param.putString("Action", action)
        param.putInt("BlockPlace", position)
        // Link is optional and only added when present, unlike the other block fields.
        if (link != null) param.putString("Link", link)
        mFirebaseAnalytics.logEvent("BlockPressed", param)
    }

    fun logSpendVirtualCurrency(name: String, value: Int, item: String, coinsTotal: Int) {
        val param = Bundle()
        param.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, name)
        param.putInt(FirebaseAnalytics.Param.VALUE, value)
        param.putString(FirebaseAnalytics.Param.ITEM_NAME, item)
        // Total is a custom key carrying coinsTotal alongside the standard currency parameters.
        param.putInt("Total", coinsTotal)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, param)
    }

    fun logEarnVirtualCurrency(name: String, value: Int, coinsTotal: Int) {
        val param = Bundle()
        param.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, name)
        param.putInt(FirebaseAnalytics.Param.VALUE, value)
        param.putInt("Total", coinsTotal)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.EARN_VIRTUAL_CURRENCY, param)
    }

    fun logAddToWishlist(packageId: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, packageId)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, params)
    }

    fun logSelectContent(id: String, location: ScreenSection, priceType: PurchaseType, tag: String?) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        params.putString("FromLocation", location.id)
        params.putString("PriceType", priceType.toString())
        if (tag != null) params.putString("Tag", tag)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    /**
     * One flag drives both collection and all four consent types: true grants analytics storage,
     * ad storage, ad user data and ad personalization, while false denies all four and turns
     * collection off.
     */
    fun setAnalyticsConsent(value: Boolean) {
        mFirebaseAnalytics.apply {
            setAnalyticsCollectionEnabled(value)
            val consentToSet = mutableMapOf<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
            val status = if (value) FirebaseAnalytics.ConsentStatus.GRANTED
                else FirebaseAnalytics.ConsentStatus.DENIED
            consentToSet[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] = status
            consentToSet[FirebaseAnalytics.ConsentType.AD_STORAGE] = status
            consentToSet[FirebaseAnalytics.ConsentType.AD_USER_DATA] = status
            consentToSet[FirebaseAnalytics.ConsentType.AD_PERSONALIZATION] = status
            setConsent(consentToSet)
        }
    }

    private fun buildLevelBundle(packageId: String, puzzleId: String, typePuzzle: PuzzleType, difficulty: Difficulty,
                                 newGame: Boolean, sectorSchemeType: String): Bundle {
        val param = Bundle()
        // Package and puzzle ids are joined with an underscore; for example, package "p1" and
        // puzzle "42" give "p1_42".
        param.putString(FirebaseAnalytics.Param.LEVEL_NAME, packageId + "_" + puzzleId)
        param.putString("TypeOfPuzzle", typePuzzle.toString())
        param.putInt("Difficulty", difficulty.difficultyLevel.level)
        param.putString("Rotation", AnalyticsUtils.onOffLabel(difficulty.rotation))
        param.putString("PuzzleStatus", AnalyticsUtils.newOrContinueLabel(newGame))
        param.putString("ScaleType", sectorSchemeType)
        return param
    }

    fun logLevelStart(packageId: String, puzzleId: String, typePuzzle: PuzzleType, background: String, difficulty: Difficulty,
                      newGame: Boolean, sectorSchemeType: String, withVideo: Boolean) {
        val param = buildLevelBundle(packageId, puzzleId, typePuzzle, difficulty, newGame, sectorSchemeType)
        // Start events carry these two fields on top of the shared ones; end events send only the
        // shared bundle.
        param.putString("Background", background)
        param.putBoolean("WithVideo", withVideo)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_START, param)
    }

    fun logLevelEnd(packageId: String, puzzleId: String, typePuzzle: PuzzleType,
                    difficulty: Difficulty, newGame: Boolean, sectorSchemeType: String) {
        val param = buildLevelBundle(packageId, puzzleId, typePuzzle, difficulty, newGame, sectorSchemeType)
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_END, param)
    }

    fun logAdImpression(
        adPlatform: String,
        networkName: String?,
        adUnitFormat: String?,
        adUnitName: String?,
        publisherRevenue: Double?,
        currency: String?
    ) {
        Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform)
            putString(FirebaseAnalytics.Param.AD_SOURCE, networkName)
            putString(FirebaseAnalytics.Param.AD_FORMAT, adUnitFormat)
            putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName)
            // A missing revenue is reported as 0.0, so the VALUE parameter is always present.
            putDouble(FirebaseAnalytics.Param.VALUE, publisherRevenue ?: 0.0)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        }.also {
            // The same bundle goes out twice, once as Firebase's standard ad impression event and
            // once under a custom name.
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, it)
            mFirebaseAnalytics.logEvent("custom_ad_impression", it)
        }
    }

    /**
     * True only when the day count is one of AnalyticsUtils.RETENTION_DAYS; JvmStatic lets Java
     * callers use it as a plain static method.
     */
    @JvmStatic
    fun isRetentionDay(daysAfterInstall: Long): Boolean =
        AnalyticsUtils.RETENTION_DAYS.contains(daysAfterInstall)

    /**
     * The event name embeds the day count; for example, 7 days after install logs "RR_d7" with no
     * parameters.
     */
    @JvmStatic
    fun logRetentionDay(daysAfterInstall: Long) =
        mFirebaseAnalytics.logEvent("RR_d$daysAfterInstall", null)

    /**
     * Suspends until Firebase's app instance id task completes, returning null if the task fails.
     */
    suspend fun getAppInstanceId(): String? =
        suspendCancellableCoroutine { continuation ->
            mFirebaseAnalytics.appInstanceId.addOnCompleteListener (
                GetAppInstanceIdListener(continuation)
            )
            // Cancellation does nothing beyond discarding its cause; the listener's isActive check
            // then keeps a late completion from resuming the continuation.
            continuation.invokeOnCancellation(IgnoreErrorHandler)
        }
}
