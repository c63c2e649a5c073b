/*
 * Converts SollaVex DTOs and config sections into the data and domain types of the feature, and
 * reads mission status from that data. Raw data goes from DTO to SollaVexData through toData and
 * toProgressOptional. Config sections map on their own to steps, puzzles, rewards and sounds.
 * Unknown codes or keys throw IllegalArgumentException, except reward types, which give null.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import app.sollavex.SollaVexProgressDto
import com.evrito.feature.sollavex.data.SollaVexData
import com.evrito.feature.sollavex.data.SollaVexReward
import com.evrito.feature.sollavex.data.SollaVexSounds
import app.pattern.DifficultyLevel
import com.rentania.utils.CalendarUtils

/**
 * Builds the start Calendar from startDate through CalendarUtils.createCalendarUTC.
 */
internal fun SollaVexData.startCalendar(): Calendar {
    return CalendarUtils.createCalendarUTC(startDate)
}

internal fun SollaVexData.toMissionStatus(): MissionStatus {
    // Only codes 1, 2 and 3 are valid; any other code, such as 0, throws here, so isActive and
    // isFinished throw as well.
    return when (status) {
        1 -> MissionStatus.ACTIVE
        2 -> MissionStatus.COMPLETED
        3 -> MissionStatus.EXPIRED
        else -> throw IllegalArgumentException("Unknown status code: $status")
    }
}

internal fun SollaVexData.isActive() : Boolean {
    return toMissionStatus() == MissionStatus.ACTIVE
}

internal fun SollaVexData.isFinished(): Boolean {
    return when (toMissionStatus()) {
        MissionStatus.COMPLETED, MissionStatus.EXPIRED -> true
        MissionStatus.ACTIVE -> false
    }
}

private fun parseDifficulty(difficulty: String): DifficultyLevel {
    // Matching is exact and case-sensitive, so "beginner" throws; the string "Expert" maps to
    // GRANDMASTER.
    return when (difficulty) {
        "Beginner" -> DifficultyLevel.BEGINNER
        "Advanced" -> DifficultyLevel.ADVANCED
        "Professional" -> DifficultyLevel.PROFESSIONAL
        "Master" -> DifficultyLevel.MASTER
        "Expert" -> DifficultyLevel.GRANDMASTER
        else -> throw IllegalArgumentException("Unknown difficulty level: $difficulty")
    }
}

internal fun SollaVexProgressOptional.toProgress(): SollaVexProgress? {
    val stepIndex = this.stepIndex
    val puzzleIndex = this.puzzleIndex

    // Progress exists only when both indices are present; for example, stepIndex 2 with a null
    // puzzleIndex gives null.
    return if (stepIndex != null && puzzleIndex != null) {
        SollaVexProgress(
            step = stepIndex.toInt(),
            puzzle = puzzleIndex.toInt(),
            items = this.items.toMutableList()
        )
    } else {
        null
    }
}

internal fun SollaVexConfig.PuzzleConfig.toPuzzle() : SollaVexPuzzle {
    val type = parseDifficulty(difficulty)
    // Every puzzle gets the DEFAULT pattern type and false as the third Difficulty argument; only
    // the level comes from config.
    return SollaVexPuzzle(
        difficulty = Difficulty(PatternType.DEFAULT, type, false),
        id = id
    )
}

internal fun SollaVexConfig.RewardConfig.toReward() : SollaVexReward? {
    // Only "coins" is recognized; any other type gives null instead of throwing, so callers must
    // handle a null reward.
    val rewardType = when (type) {
        "coins" -> RewardType.COINS
        else -> null
    }

    return if (rewardType != null) {
        SollaVexReward(type = rewardType, value = value)
    } else {
        null
    }
}

private fun parseItemPosition(key: String): ItemPosition {
    // Any key other than "top" or "bottom" throws, which makes toStep fail for the whole step.
    return when (key) {
        "top" -> ItemPosition.TOP
        "bottom" -> ItemPosition.BOTTOM
        else -> throw IllegalArgumentException("Unknown items selector position: $key")
    }
}

internal fun SollaVexConfig.StepConfig.toStep() : SollaVexStep {
    val action = DecorAction.fromKey(action)
    val actionIcon = actionIcon
    val actionSound = actionSound.toList()
    val animation = animation
    val animationLoop = animationLoop
    val itemSelectorPosition = parseItemPosition(itemSelectorPosition)
    val items = items.toList()
    // Puzzles are converted in order, so one unknown difficulty string aborts the whole step.
    val puzzles = puzzles.map { it.toPuzzle() }

    return SollaVexStep(
        action = action,
        actionIcon = actionIcon,
        actionSound = actionSound,
        animation = animation,
        animationLoop = animationLoop,
        itemSelectorPosition = itemSelectorPosition,
        items = items,
        puzzles = puzzles
    )
}

/**
 * Indices pass through as they are, possibly null; toProgress later decides whether they form a
 * position.
 */
internal fun SollaVexProgressDto.toProgressOptional() : SollaVexProgressOptional {
    return SollaVexProgressOptional(
        stepIndex = stepIndex,
        puzzleIndex = puzzleIndex,
        items = items.toMutableList()
    )
}

internal fun SollaVexDto.toData() : SollaVexData {
    return SollaVexData(
        name = name,
        startDate = startDate,
        progress = progress.toProgressOptional(),
        status = status
    )
}

internal fun SollaVexConfig.SoundsConfig.toSounds() : SollaVexSounds {
    return SollaVexSounds(
        main = main.toList(),
        reward = reward.toList()
    )
}

internal fun MissionStatus.toWaitOutcome(): WaitOutcome {
    // ACTIVE has no outcome, so callers must check isFinished first; EXPIRED maps to TIMEOUT.
    return when (this) {
        MissionStatus.COMPLETED -> WaitOutcome.COMPLETED
        MissionStatus.EXPIRED -> WaitOutcome.TIMEOUT
        MissionStatus.ACTIVE -> throw IllegalStateException("ACTIVE status cannot be converted to finish type")
    }
}
