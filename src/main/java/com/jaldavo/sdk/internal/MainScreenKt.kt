package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import retrofit2.http.Body
import retrofit2.http.Header
import com.evrito.feature.beldavex.presentation.main.MainState

@Composable
fun Body(
    state: MainState,
    modifier: Modifier = Modifier,
    onEvent: (TutorialEvent) -> Unit = {}
) {

    // Box stacks its children: backdrop images first, then the steps content, then the
    // notification on top.
    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {


        Column(modifier = Modifier.fillMaxWidth()) {


            // Both images have weight 1f, so each takes half the column height and is stretched to
            // fill it.
            AsyncImage(model = state.footerState.topImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .imageOverlay(ImageOverlay.Top),
                contentScale = ContentScale.FillBounds

            )


            AsyncImage(model = state.footerState.bottomImage,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .imageOverlay(ImageOverlay.Bottom),
                contentScale = ContentScale.FillBounds

            )

        }

        // StepsContent draws over the backdrop images and is centred by the enclosing Box.
        StepsContent(
            modifier = Modifier.fillMaxWidth(),
            steps = state.steps,
            stepIndex = state.stepIndex,
            progress = state.totalProgress,
            grandRewardState = state.grandRewardState,
            isHasPremium = state.hasPremium,
            buttonState = state.buttonState,
            footerState = state.footerState,
            colors = state.colors,
            onEvent = onEvent,
            tutorialModel = state.tutorialModel,
            isClaimEnabled = state.isClaimEnabled
        )

        if (state.notificationModel != null) {
            BeldaVexNotification(
                true,
                bounds = state.notificationModel.bounds,
                side = state.notificationModel.side,
                onDismiss = { onEvent(TutorialEvent.OnBackPressed) },
                title = state.notificationModel.title,
                rewards = state.notificationModel.rewards
            )
        } else {
            // hidden placeholder keeps the notification in the composition
            BeldaVexNotification(
                false,
                bounds = null,
                side = NotificationSide.Top,
                onDismiss = { onEvent(TutorialEvent.OnBackPressed) },
                title = "",
                rewards = emptyList()
            )
        }
    }
}


@Composable
fun MainScreen(
    state: MainState, onEvent: (TutorialEvent) -> Unit
) {


    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        // Nothing is drawn until the screen state is LOADED.
        if (state.screenState == LoadState.LOADED) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Header(
                    state,
                    modifier = Modifier.padding(2.dp),
                    onEvent
                )

                val shape = HighlightShape.Rectangle
                // One highlight spans the whole row, side panel and body together, under the key
                // rewards_list.
                val rewardsModifier =
                    Modifier.tutorialHighlight(
                            enabled = state.tutorialModel.isTutorialEnabled,
                            key = "rewards_list",
                            shape = shape,
                            onEvent = onEvent
                    )
                Row(modifier = rewardsModifier) {

                    SidePan(
                        state.hasPremium, state.buttonState, state.footerState, Modifier.padding(1.dp),
                        onEvent
                    )

                    Body(state, Modifier.fillMaxWidth(), onEvent)
                }
            }

            val tutorial = state.tutorialModel
            // Targets stay empty while the tutorial is off.
            val targets =
                if (tutorial.isTutorialEnabled) tutorial.currentTargets else emptyList()
            if (tutorial.isTutorialEnabled) {
                // Drawn after the column so it covers the screen; skipping sends
                // OnTutorialSkipped.
                TutorialOverlay(targets) { onEvent(TutorialEvent.OnTutorialSkipped) }

                val step = tutorial.currentStep
                if (step != null) {
                    // The bubble anchors to the first target only; with no target or no rect it is
                    // not shown.
                    val rewardTarget = targets.firstOrNull()
                    val rewardBounds = rewardTarget?.rect
                    if (rewardBounds != null) {
                        // The rect edges are copied into ScreenBounds in left, top, right, bottom
                        // order.
                        TutorialTextBubble(
                            step.message,
                            ScreenBounds(rewardBounds.left, rewardBounds.top, rewardBounds.right, rewardBounds.bottom),
                            step.placement,
                            20
                        )
                    }
                }
            }
        }
    }
}
