/*
 * Converts config and DTO objects into the feature's data classes, and decodes server status codes
 * and config strings into enums. Parsing is strict: an unknown difficulty, selector position or
 * status code throws IllegalArgumentException, so one bad value aborts the whole mapping call.
 * Progress becomes nullable only in its last mapping step, when an index is missing.
 */
package com.evrito.feature.sollavex.domain

import app.config.SollaVexConfig.PuzzleConfig
import app.config.SollaVexConfig.RewardConfig
import app.config.SollaVexConfig.SoundsConfig
import app.config.SollaVexConfig.StepConfig
import app.sollavex.SollaVexDto
import app.sollavex.SollaVexProgressDto
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.utils.TimeUtils
import com.evrito.feature.sollavex.data.SollaVexOutcome
import com.evrito.feature.sollavex.data.SollaVexProgress
import com.evrito.feature.sollavex.data.SollaVexProgressServerData
import com.evrito.feature.sollavex.data.SollaVexPuzzle
import com.evrito.feature.sollavex.data.SollaVexReward
import com.evrito.feature.sollavex.data.SollaVexRewardType
import com.evrito.feature.sollavex.data.SollaVexServerData
import com.evrito.feature.sollavex.data.SollaVexSounds
import com.evrito.feature.sollavex.data.SollaVexStage
import com.evrito.feature.sollavex.data.SollaVexStatus
import com.evrito.feature.sollavex.data.SollaVexStep
import com.evrito.feature.sollavex.data.ItemSelectorPosition

import java.util.Calendar

/**
 * Matching is exact and case-sensitive, so "master" throws. The config name "Expert" maps to
 * GRANDMASTER.
 */
private fun parseDifficulty(difficulty: String): DifficultyLevel =
    when (difficulty) {
        "Master" -> DifficultyLevel.MASTER
        "Advanced" -> DifficultyLevel.ADVANCED
        "Professional" -> DifficultyLevel.PROFESSIONAL
        "Beginner" -> DifficultyLevel.BEGINNER
        "Expert" -> DifficultyLevel.GRANDMASTER
        else -> throw IllegalArgumentException("Unknown difficulty level: $difficulty")
    }

/**
 * Only the lowercase keys are accepted, so "Top" throws.
 */
private fun parseItemSelectorPosition(key: String): ItemSelectorPosition =
    when (key) {
        "top" -> ItemSelectorPosition.TOP
        "bottom" -> ItemSelectorPosition.BOTTOM
        else -> throw IllegalArgumentException("Unknown items selector position: $key")
    }

val SollaVexServerData.startCal: Calendar
    get() = TimeUtils.createCalendarUTC(startDate)

/**
 * The property is computed on every read, so a code outside 1 to 3, such as 0, throws at each
 * access.
 */
val SollaVexServerData.statusType: SollaVexStatus
    get() = when (status) {
        1 -> SollaVexStatus.ACTIVE
        2 -> SollaVexStatus.COMPLETED
        3 -> SollaVexStatus.EXPIRED
        else -> throw IllegalArgumentException("Unknown status code: $status")
    }

fun SollaVexServerData.isActive(): Boolean = statusType == SollaVexStatus.ACTIVE

fun SollaVexServerData.isFinished(): Boolean = statusType.let {
    when (it) {
        SollaVexStatus.COMPLETED,
        SollaVexStatus.EXPIRED -> true
        SollaVexStatus.ACTIVE -> false
    }
}

/**
 * A type other than "coins" gives null instead of throwing, unlike the parsers above.
 */
fun RewardConfig.toData(): SollaVexReward? =
    if (type == "coins") {
        SollaVexReward(SollaVexRewardType.COINS, value)
    } else {
        null
    }

fun SollaVexStatus.toFinishType(): SollaVexOutcome =
    when (this) {
        SollaVexStatus.COMPLETED -> SollaVexOutcome.COMPLETED
        SollaVexStatus.EXPIRED -> SollaVexOutcome.TIMEOUT
        // Callers must check isFinished first, because an active status has no outcome.
        SollaVexStatus.ACTIVE -> throw IllegalStateException("ACTIVE status cannot be converted to finish type")
    }

/**
 * Arguments are positional and must follow the SollaVexStep constructor order. The sound and item
 * arrays are copied into lists, and a bad selector key throws here.
 */
fun StepConfig.toData() = SollaVexStep(
    SollaVexStage.fromId(action),
    actionIcon,
    actionSound.toList(),
    animation,
    animationLoop,
    parseItemSelectorPosition(itemSelectorPosition),
    items.toList(),
    puzzles.map { it.toData() }
)

/**
 * Every puzzle gets the DEFAULT pattern type and false as the third Difficulty argument.
 */
fun PuzzleConfig.toData() = SollaVexPuzzle(
    id,
    Difficulty(PatternType.DEFAULT, parseDifficulty(difficulty), false)
)

fun SollaVexDto.toData() = SollaVexServerData(
    name, startDate, progress.toData(), status
)

fun SollaVexProgressDto.toData() = SollaVexProgressServerData(
    stepIndex, puzzleIndex, items.toMutableList()
)

fun SollaVexProgressServerData.toData(): SollaVexProgress? {
    val step = stepIndex
    val puzzle = puzzleIndex
    // The indices are copied to locals so the null checks hold for the values used below. If
    // either is null, for example step 2 with no puzzle index, the whole progress is null.
    return if (step != null && puzzle != null) {
        SollaVexProgress(step.toInt(), puzzle.toInt(), items.toMutableList())
    } else {
        null
    }
}

fun SoundsConfig.toData() = SollaVexSounds(
    main.toList(), reward.toList()
)
