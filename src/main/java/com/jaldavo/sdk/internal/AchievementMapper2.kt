/*
 * Reads typed values out of an achievement's params by key. It turns strings into enums or lists
 * through fixed lookup tables, and 0/1 integers into booleans. Results are nullable: the
 * difficulty and cutout getters return null for strings not in their tables, while the feed and
 * rotate getters throw AchievementException on any other integer.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.achievements.logic.AchievementException
import com.rentania.mpuzzle.android.boosts.BoostType
import app.pattern.DifficultyLevel
import achievement.AchievementKey

/**
 * Maps raw achievement params to domain objects.
 * Handles string-to-enum mapping.
 */
object AchievementMapper2 {

    fun getAchievementType(achievement: Achievement2): AchievementKind? {
        return achievement.getStringParam(AchievementKey.TYPE)?.let { AchievementKind.fromValue(it) }
    }

    fun getDifficulty(achievement: Achievement2): DifficultyLevel? {
        return achievement.getStringParam(AchievementKey.DIFFICULTY)?.let { spec ->
            DIFFICULTY_MAP[spec]
        }
    }

    /**
     * Reads the same TYPE key as getAchievementType and getGameMode, so one stored string is
     * parsed by three different enums.
     */
    fun getEventType(achievement: Achievement2): CollectEventStage? {
        return achievement.getStringParam(AchievementKey.TYPE)?.let { CollectEventStage.fromValue(it) }
    }

    /**
     * Only 0 and 1 are accepted; for example 2 throws, while a missing param gives null without
     * throwing.
     */
    @Throws(AchievementException::class)
    fun getFeedFlag(achievement: Achievement2): Boolean? {
        return achievement.getIntegerParam(AchievementKey.FEED)?.let {
            when (it) {
                0 -> false
                1 -> true
                else -> throw AchievementException("Unknown feed param")
            }
        }
    }

    fun isFirstSolve(achievement: Achievement2): Boolean? {
        return achievement.getBooleanParam(AchievementKey.IS_FIRST_SOLVE)
    }

    /**
     * The cast checks only that the value is a List, not that its elements are Strings.
     */
    @Suppress("UNCHECKED_CAST")
    fun getPackIds(achievement: Achievement2): List<String>? {
        return achievement.params[AchievementKey.PACK] as? List<String>
    }

    /**
     * "notStandart" expands to every PatternType except DEFAULT; the lookup is case-sensitive.
     */
    fun getCutouts(achievement: Achievement2): List<PatternType>? {
        return achievement.getStringParam(AchievementKey.CUTOUT)?.let { CUTOUTS_MAP[it] }
    }

    fun getGameMode(achievement: Achievement2): GameMode? {
        return achievement.getStringParam(AchievementKey.TYPE)?.let { GameMode.fromValue(it) }
    }

    @Throws(AchievementException::class)
    fun getRotateFlag(achievement: Achievement2): Boolean? {
        return achievement.getIntegerParam(AchievementKey.ROTATE)?.let {
            when (it) {
                0 -> false
                1 -> true
                else -> throw AchievementException("Unknown rotate param")
            }
        }
    }

    fun getSubscriptionType(achievement: Achievement2): AchievementType? {
        val param = achievement.params[AchievementKey.SUBSCRIPTION_TYPE] as? String
        return param?.let { AchievementType.fromValue(it) }
    }

    /**
     * Splits on commas, trims each token and drops tokens that map to null or are unknown, so
     * "magnet, 0, edge" gives [MAGNET, EDGES].
     */
    fun getBoosts(achievement: Achievement2): List<BoostType>? {
        return achievement.getStringParam(AchievementKey.BOOST)
            ?.split(",")
            ?.mapNotNull { BOOST_SPEC_MAP[it.trim()] }
    }

    /**
     * Returns the backing map itself, so getDifficulty sees any change made through it.
     */
    fun getDifficultyMap(): HashMap<String, DifficultyLevel> = DIFFICULTY_MAP

    /**
     * "Starter" and "Beginner" both give BEGINNER, and "Expert" gives GRANDMASTER.
     */
    private val DIFFICULTY_MAP = hashMapOf(
        "Kids" to DifficultyLevel.KIDS,
        "Starter" to DifficultyLevel.BEGINNER,
        "Beginner" to DifficultyLevel.BEGINNER,
        "Advanced" to DifficultyLevel.ADVANCED,
        "Professional" to DifficultyLevel.PROFESSIONAL,
        "Master" to DifficultyLevel.MASTER,
        "Expert" to DifficultyLevel.GRANDMASTER,
    )

    private val CUTOUTS_MAP = hashMapOf(
        "standart" to listOf(PatternType.DEFAULT),
        "notStandart" to PatternType.entries.minus(PatternType.DEFAULT),
    )

    private val BOOST_SPEC_MAP = hashMapOf<String, BoostType?>(
        "0" to null,
        "magnet" to BoostType.MAGNET,
        "preview" to BoostType.GHOST,
        "edge" to BoostType.EDGES,
    )
}
