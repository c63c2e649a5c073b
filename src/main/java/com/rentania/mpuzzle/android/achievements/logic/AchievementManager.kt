package com.rentania.mpuzzle.android.achievements.logic

import achievement.Achievement
import achievement.AchievementEvent
import achievement.AchievementType
import io.reactivex.Observable
import io.reactivex.Single
import com.rentania.utils.ScreenDensity

/**
 * Initialization, activation checks, reward claims and progress writes suspend. Event
 * registration, achievement lookups and observable accessors are plain calls. getAchievement may
 * return null for an id, so callers must handle absence.
 */
interface AchievementManager {

    /**
     * System initialization
     */
    suspend fun init()

    /**
     * Reinitialize system after login.
     *
     * @param resourcesScale scale of app resources
     */
    suspend fun initAfterLogin(resourcesScale: ScreenDensity)

    /**
     * Returns initialization status
     */
    suspend fun isReady(): Boolean

    /**
     * Registers the event.
     */
    fun registerEvent(event: AchievementEvent)

    /**
     * Registers a default event.
     *
     * @param type of the achievement
     */
    fun registerDefaultEvent(type: AchievementType)

    /**
     * List of in-game achievements with actual data
     */
    val achievements: List<Achievement>


    /**
     * Get achievement by id
     */
    fun getAchievement(id: Int): Achievement?


    /**
     * Check achievements activation
     */
    suspend fun checkActivation()

    /**
     * Claim reward for specific achievement
     */
    suspend fun claimReward(achievementId: Int): Int?

    /**
     * Set shown progress for achievement
     */
    suspend fun setAchievementShownProgress(id: Int, progressShown: Int)

    /**
     * Observable of changed achievements
     */
    val achievementChangedObservable: Observable<Achievement>


    /**
     * Observable of first achievement system initialization
     */
    val initializedFirst: Single<Unit>

    /**
     * Observable for achievement activation events
     */
    val onActivation: Observable<Boolean>

    /**
     * Observable for attention status changes
     */
    val onAttentionChanged: Observable<Boolean>

    /**
     * Observable for achievement completion events
     */
    val achievementCompletedObservable: Observable<Int>

    /**
     * Returns whether achievements are activated
     */
    suspend fun isActivated(): Boolean
}
