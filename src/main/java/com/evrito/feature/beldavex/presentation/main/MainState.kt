/*
 * Represents the entire main-screen state as a single immutable value. Every field has a default,
 * so MainState() describes a screen that is still loading, with no points, no steps and empty
 * text.
 */
package com.evrito.feature.beldavex.presentation.main

import com.evrito.feature.beldavex.data.GrandRewardStatus
import tutorial.TutorialModel

/**
 * nextStepIndex defaults to 1, one past the default stepIndex of 0.
 */
public data class MainState(
    val screenState: ScreenState = ScreenState.LOADING,
    val endDate: Long = 0,
    val hasPremium: Boolean = false,
    val points: Int = 0,
    val stepIndex: Int = 0,
    val nextStepIndex: Int = 1,
    val stepTarget: Int = 0,
    val stepPoints: Int = 0,
    val stepProgress: Float = 0f,
    val totalProgress: Float = 0f,
    val steps: List<StepModel> = emptyList(),
    val grandRewardState: GrandRewardState = GrandRewardState(GrandRewardStatus.NOT_AVAILABLE, false),
    val notificationModel: NotificationModel? = null,
    val tutorialModel: TutorialModel = TutorialModel(false),
    val isClaimEnabled: Boolean = true,
    val l: MainLocalization = MainLocalization(),
    val r: MainResources = MainResources(),
    val colors: MainColors = MainColors(),
)
