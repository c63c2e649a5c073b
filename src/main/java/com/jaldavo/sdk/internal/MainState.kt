/*
 * Immutable screen state that gathers load status, points, step progress, the step list, grand
 * reward, notification, tutorial, localization, resources and colors into one value.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.presentation.main.GrandRewardState
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainLocalization

/**
 * Defaults describe a loading screen: no premium, zero points and progress, step 0 with next step
 * 1, grand reward NOT_AVAILABLE without tag, no notification, and claim enabled; use copy() to
 * change single fields.
 */
data class MainState(
    val screenState: LoadState = LoadState.LOADING,
    val endDate: Long = 0,
    val hasPremium: Boolean = false,
    val points: Int = 0,
    val stepIndex: Int = 0,
    val nextStepIndex: Int = 1,
    val stepTarget: Int = 0,
    val stepPoints: Int = 0,
    val stepProgress: Float = 0f,
    val totalProgress: Float = 0f,
    val steps: List<Step> = emptyList(),
    val grandRewardState: GrandRewardState = GrandRewardState(
        collectionStatus = CollectionStatus.NOT_AVAILABLE,
        hasTag = false
    ),
    val notificationModel: NotificationModel? = null,
    val tutorialModel: TutorialModel = TutorialModel(false),
    val isClaimEnabled: Boolean = true,
    val l: MainLocalization = MainLocalization(),
    val r: MainResources = MainResources(),
    val colors: Colors = Colors(),
)
