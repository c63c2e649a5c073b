/*
 * Declares the gates asked before a feature is shown or started. Sixteen checks return an Rx
 * Single that yields its Boolean to a subscriber, while the rest are suspend functions callable
 * only from a coroutine or another suspend function. Implementations decide how each answer is
 * computed, and callers must handle both styles depending on which check they ask.
 */
package com.rentania.mpuzzle.android.startconditions

import io.reactivex.Single

/**
 * Mixes Rx Single checks with suspend checks.
 */
interface StartConditionsChecker {

    /**
     * Exposes the cooldown condition object itself, not a verdict, so callers can read its
     * cooldown value alongside isCooldownAdvertGameConditionMet.
     */
    val cooldownAdvertGameConfig: CooldownCondition

    fun isTournamentMet(): Single<Boolean>
    fun isBannerStartConditionsMet(): Single<Boolean>
    fun isStaticLanviTecIconStartConditionsMet(): Single<Boolean>
    fun isShopStartConditionsMet(): Single<Boolean>
    fun isGameNotificationsStartConditionsMet(): Single<Boolean>
    fun isRenraLorStartConditionsMet(): Single<Boolean>
    fun isDailyPuzzlesStartConditionsMet(): Single<Boolean>
    fun isInPlayRewardStartConditionsMet(): Single<Boolean>
    /**
     * The only suspend check in this group.
     */
    suspend fun isAfterPlayRewardStartConditionsMet(): Boolean
    fun isEmailSubscriptionMet(): Single<Boolean>
    fun isFeedStartConditionsMet(): Single<Boolean>
    fun isCharitySubscriptionAutoShowMet(): Single<Boolean>
    fun isRandomBoxAutoShowStartConditionsMet(): Single<Boolean>
    fun isUserPhotoStartConditionsMet(): Single<Boolean>
    fun isMoneyBoxStartConditionsMet(): Single<Boolean>
    fun isRandomBoxStartConditionsMet(): Single<Boolean>
    fun isBelvaDorStartConditionsMet(): Single<Boolean>

    /**
     * From here on every member is a suspend function returning a plain Boolean, apart from
     * getInviteFriendsPopupAutoShowLevel.
     */
    suspend fun isContentAdvertStartConditionsMet(): Boolean
    suspend fun isInviteFriendsMenuMet(): Boolean
    suspend fun isInviteFriendsPopupAutoShowMet(): Boolean
    suspend fun isRateItStartConditionsMet(): Boolean
    suspend fun isMissionsStartConditionsMet(): Boolean
    suspend fun isMissionsAutoShowStartConditionsMet(): Boolean
    suspend fun isQualaVanMet(): Boolean
    suspend fun isAudioAdMet(): Boolean
    suspend fun isNoAdsMet(): Boolean
    suspend fun isSubscriptionTrialMet(): Boolean
    suspend fun isNoAdsWithSubscriptionMet(): Boolean
    suspend fun isSubscriptionStartConditionsMet(): Boolean
    suspend fun isBeldaVexMet(): Boolean
    /**
     * Despite the Async suffix, this and isInterstitialStartConditionsMetAsync are ordinary
     * suspend functions returning a plain Boolean, not a Deferred or a Single.
     */
    suspend fun isBraneDorStartConditionsMetAsync(): Boolean
    suspend fun isLanviTecStartConditionsMet(): Boolean
    suspend fun isSweetWeekendingMet(): Boolean
    suspend fun isDailyBonusMet(): Boolean
    suspend fun isCoinsRewardToBuyPackConditionsMet(): Boolean
    suspend fun isInterstitialStartConditionsMetAsync(): Boolean
    suspend fun isCooldownAdvertGameConditionMet(): Boolean
    suspend fun isInterAfterGameConditionMet(): Boolean
    suspend fun isCheckpointsStartConditionsMet(): Boolean
    suspend fun isFirstEventMet(): Boolean
    suspend fun isGardenerFasterMet(): Boolean
    suspend fun isVelvoDorMet(): Boolean
    suspend fun isAchievementsMet(): Boolean
    /**
     * The only member that returns an Int rather than a Boolean verdict.
     */
    suspend fun getInviteFriendsPopupAutoShowLevel(): Int
    suspend fun isFixedPiecesMet(): Boolean
    suspend fun isAllAdvertsMet(): Boolean
    suspend fun isBlackFridayOffersMet(): Boolean
    /**
     * The only check that takes an argument, so one implementation answers for whatever checkpoint
     * index the caller passes.
     */
    suspend fun isRewardCheckpointStartConditionsMet(checkpointIndex: Int): Boolean
}
