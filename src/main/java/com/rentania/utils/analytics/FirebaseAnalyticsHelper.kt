/*
 * Wraps a single FirebaseAnalytics instance in a Kotlin object so app code can set consent and log
 * sign-up, share, coin, level, ad, showcase, mission and pack-visit events. init must run first:
 * it fills the lateinit client, sets the user id from LoginDataStorage and sets the session
 * timeout. Without it, every other method throws UninitializedPropertyAccessException. Most
 * senders build an Android Bundle of parameters and call logEvent, and the coin and game events
 * share private bundle builders so their parameter names stay the same. One method suspends to
 * fetch the app instance id from a Firebase task.
 */
package com.rentania.utils.analytics

import android.content.Context
import android.os.Bundle
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseType
import app.showcase.ShowcaseSectionType
import app.puzzle.mode.GameMode
import app.pattern.Difficulty
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object FirebaseAnalyticsHelper {
    
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * The Firebase setter takes milliseconds, so this is 30 minutes.
     */
    private const val FIREBASE_SESSION_TIMEOUT_MIN: Long = 1800000
    private const val EVENT_LEVEL_UP = "level_up"
    private const val PARAM_LEVEL = "level"
    private const val EVENT_SHARE = "share"
    private const val EVENT_SIGN_UP = "sign_up"
    private const val EVENT_SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency"
    private const val EVENT_EARN_VIRTUAL_CURRENCY = "earn_virtual_currency"
    private const val EVENT_ADD_TO_WISHLIST = "add_to_wishlist"
    private const val EVENT_LEVEL_START = "level_start"
    private const val EVENT_LEVEL_END = "level_end"

    fun init(context: Context, loginData: LoginDataStorage) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.setUserId(loginData.marketIdKey)
        mFirebaseAnalytics.setSessionTimeoutDuration(FIREBASE_SESSION_TIMEOUT_MIN)
    }

    fun setAnalyticsCollectionEnabled(value: Boolean) {
        // One switch drives both data collection and all four consent types, so granting or
        // denying is all-or-nothing.
        val consentStatus = if (value) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(value)
        mFirebaseAnalytics.setConsent(buildMap {
            put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consentStatus)
            put(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus)
            put(FirebaseAnalytics.ConsentType.AD_USER_DATA, consentStatus)
            put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus)
        })
    }

    fun sendFbLoginEvent() {
        mFirebaseAnalytics.logEvent(EVENT_SIGN_UP, null)
    }

    fun sendSharePhotoEvent(method: String) {
        mFirebaseAnalytics.logEvent(EVENT_SHARE, Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        })
    }

    fun sendLevelUpEvent(level: Int) {
        val bundle = Bundle().apply {
            putInt(PARAM_LEVEL, level)
        }
        mFirebaseAnalytics.logEvent(EVENT_LEVEL_UP, bundle)
    }

    fun sendCoinsEarnEvent(name: String, value: Int, coinsTotal: Int) {
        mFirebaseAnalytics.logEvent(EVENT_EARN_VIRTUAL_CURRENCY, createCoinsBundle(name, value, coinsTotal))
    }

    fun sendCoinsSpendEvent(name: String, value: Int, item: String, coinsTotal: Int) {
        mFirebaseAnalytics.logEvent(EVENT_SPEND_VIRTUAL_CURRENCY, createCoinsBundle(name, value, coinsTotal, item))
    }

    fun sendAddToWishListEvent(packageId: String) {
        mFirebaseAnalytics.logEvent(EVENT_ADD_TO_WISHLIST, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, packageId)
        })
    }

    fun sendGameStarted(
        packageId: String, puzzleId: String, typePuzzle: GameMode, background: String,
        difficulty: Difficulty, newGame: Boolean, sectorSchemeType: String, withVideo: Boolean
    ) {
        // Start events add Background and WithVideo on top of the shared game parameters that end
        // events also carry.
        val bundle = createGameBundle(packageId, puzzleId, typePuzzle, difficulty, newGame, sectorSchemeType).apply {
            putString("Background", background)
            putBoolean("WithVideo", withVideo)
        }
        mFirebaseAnalytics.logEvent(EVENT_LEVEL_START, bundle)
    }
    
    fun sendGameFinished(
        packageId: String, puzzleId: String, typePuzzle: GameMode,
        difficulty: Difficulty, newGame: Boolean, sectorSchemeType: String,
    ) {
        val bundle = createGameBundle(packageId, puzzleId, typePuzzle, difficulty, newGame, sectorSchemeType)
        mFirebaseAnalytics.logEvent(EVENT_LEVEL_END, bundle)
    }

    @JvmStatic
    fun sendRetentionDayEvent(daysAfterInstall: Long) {
        // The event name embeds the day count, so 7 becomes RR_d7; callers can check
        // needSendRetentionDayEvent first.
        mFirebaseAnalytics.logEvent("RR_d$daysAfterInstall", null)
    }

    fun sendAdImpressionEvent(
        adPlatform: String,
        networkName: String?,
        adUnitFormat: String?,
        adUnitName: String?,
        publisherRevenue: Double?,
        currency: String?
    ) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform)
            putString(FirebaseAnalytics.Param.AD_SOURCE, networkName)
            putString(FirebaseAnalytics.Param.AD_FORMAT, adUnitFormat)
            putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnitName)
            // A missing revenue is reported as 0.0 rather than left out.
            putDouble("value", publisherRevenue ?: 0.0)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        }
        // The same bundle is logged twice: once under Firebase's standard ad impression event and
        // once under a custom name.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle)
        mFirebaseAnalytics.logEvent("custom_ad_impression", bundle)
    }

    fun sendBlockPressed(
        blockType: ShowcaseSectionType,
        blockId: Long,
        action: String,
        link: String?,
        position: Int
    ) {
        mFirebaseAnalytics.logEvent("BlockPressed", Bundle().apply {
            putString("BlockType", blockType.text)
            putLong("BlockId", blockId)
            putString("Action", action)
            // Link is added only when present, while the other fields are always set.
            link?.let { putString("Link", it) }
            putInt("BlockPlace", position)
        })
    }

    fun sendMissionAccomplished(mission: String?, dParameter: String?) {
        mFirebaseAnalytics.logEvent("MissionAccomplished", Bundle().apply {
            // Null values are still put here, unlike Link in sendBlockPressed.
            putString("Mission", mission)
            putString("DParameter", dParameter)
        })
    }

    suspend fun getFirebaseAppInstanceIdAsync(): String? {
        // Suspends until the instance-id task finishes, then resumes with its result, or with null
        // if the task failed.
        return suspendCancellableCoroutine<String?> { continuation ->
            mFirebaseAnalytics.appInstanceId.addOnCompleteListener {
                // This check skips resuming once the coroutine has been cancelled, so a late task
                // result is dropped.
                if (continuation.isActive) {
                    continuation.resume(if (it.isSuccessful) it.result else null)
                }
            }
            continuation.invokeOnCancellation {
            }
        }

    }

    fun sendPackVisitedEvent(id: String, location: PromoSource, priceType: PurchaseType, tag: String?) {
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString("FromLocation", location.id)
            putString("PriceType", priceType.toString())
            tag?.let { putString("Tag", it) }
        })
    }

    /**
     * Returns true only for day counts listed in PackageFilter.RETENTION_DAYS;
     * sendRetentionDayEvent does not check this itself.
     */
    @JvmStatic
    fun needSendRetentionDayEvent(daysAfterInstall: Long): Boolean = PackageFilter.RETENTION_DAYS.contains(daysAfterInstall)

    /**
     * item_name appears only when an item is given, so earn bundles omit it and spend bundles
     * include it.
     */
    private fun createCoinsBundle(type: String, amount: Int, total: Int, item: String? = null): Bundle = Bundle().apply {
        putString("virtual_currency_name", type)
        putInt("value", amount)
        putInt("Total", total)
        item?.let { putString("item_name", it) }
    }
    private fun createGameBundle(
        packId: String,
        puzzleId: String,
        gameMode: GameMode,
        difficulty: Difficulty,
        isCompleted: Boolean,
        schemeType: String
    ): Bundle = Bundle().apply {
        // Pack and puzzle ids are joined with an underscore: pack p1 and puzzle 42 give p1_42.
        putString("level_name", "${packId}_${puzzleId}")
        putString("TypeOfPuzzle", gameMode.toString())
        // Difficulty is reported as the pieces value of its difficultyLevel.
        putInt("Difficulty", difficulty.difficultyLevel.pieces)
        putString("Rotation", PackageFilter.getGameRotation(difficulty.rotation))
        // sendGameStarted and sendGameFinished pass their newGame flag in here as isCompleted.
        putString("PuzzleStatus", PackageFilter.getGameStatus(isCompleted))
        putString("ScaleType", schemeType)
    }
}
