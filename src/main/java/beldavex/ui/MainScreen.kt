/*
 * Renders the event screen from one MainState. MainScreen shows nothing until screenState is
 * LOADED, then stacks the header above a row holding the side panel and Body, and draws tutorial
 * overlays on top. Body layers two background images, the Steps track and a notification popup in
 * one centered Box, so later children draw over earlier ones. Every user action leaves through the
 * onEvent callback passed down to the children, and no state is kept here.
 */
package beldavex.ui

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
import androidx.compose.ui.geometry.Rect as ScreenBounds
import beldavex.header.Header
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.MainState
import com.evrito.feature.beldavex.presentation.main.ScreenState
import com.evrito.feature.beldavex.presentation.main.ui.steps.Steps
import com.evrito.feature.beldavex.presentation.notifications.BeldaVexNotification
import com.evrito.feature.beldavex.presentation.notifications.PopupSide
import tutorial.TargetShape
import tutorial.tutorialTarget
import ui.sidepan.SidePan

@Composable
fun Body(
    state: MainState,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit = {}
) {

    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {


        Column(modifier = Modifier.fillMaxWidth()) {


            // Both images take weight 1f in the column, so each gets half of the column height,
            // with the premium background above the free one.
            AsyncImage(model = state.r.bgPremium,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .imageOverlay(ImageOverlay.Top),
                contentScale = ContentScale.FillBounds

            )


            AsyncImage(model = state.r.bgFree,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .imageOverlay(ImageOverlay.Bottom),
                contentScale = ContentScale.FillBounds

            )

        }

        // Steps is declared after the Column in the same centered Box, so it is drawn over the
        // backgrounds rather than below them.
        Steps(
            modifier = Modifier.fillMaxWidth(),
            items = state.steps,
            currentIndex = state.stepIndex,
            progress = state.totalProgress,
            grandRewardState = state.grandRewardState,
            isPremium = state.hasPremium,
            l = state.l,
            r = state.r,
            colors = state.colors,
            onEvent = onEvent,
            tutorialModel = state.tutorialModel,
            isGrandPrizeUnlocked = state.isClaimEnabled
        )

        // When a model is present, its bounds, side, title and rewards position and fill the
        // popup, and dismissing it from either branch emits OnScreenHidden.
        if (state.notificationModel != null) {
            BeldaVexNotification(
                true,
                anchorBounds = state.notificationModel.bounds,
                side = state.notificationModel.side,
                onDismiss = { onEvent(MainScreenEvent.OnScreenHidden) },
                title = state.notificationModel.title,
                rewards = state.notificationModel.rewards
            )
        } else {
            // hidden placeholder keeps the notification in the composition
            BeldaVexNotification(
                false,
                anchorBounds = null,
                side = PopupSide.Top,
                onDismiss = { onEvent(MainScreenEvent.OnScreenHidden) },
                title = "",
                rewards = emptyList()
            )
        }
    }
}


/**
 * While screenState is anything other than LOADED, the outer Box has no children and the screen
 * stays blank.
 */
@Composable
fun MainScreen(
    state: MainState, onEvent: (MainScreenEvent) -> Unit
) {


    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
    ) {
        if (state.screenState == ScreenState.LOADED) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Header(
                    state,
                    modifier = Modifier.padding(2.dp),
                    onEvent
                )

                val shape = TargetShape.Rectangle
                // The whole row, side panel plus Body, is marked as the tutorial target under the
                // key rewards_list, and only while the tutorial is enabled.
                val rewardsModifier =
                    Modifier.tutorialTarget(
                            enabled = state.tutorialModel.isTutorialEnabled,
                            key = "rewards_list",
                            shape = shape,
                            onEvent = onEvent
                    )
                Row(modifier = rewardsModifier) {

                    SidePan(
                        state.hasPremium, state.l, state.r, Modifier.padding(1.dp),
                        onEvent
                    )

                    Body(state, Modifier.fillMaxWidth(), onEvent)
                }
            }

            // These overlays come after the Column in the same Box, so they are drawn over the
            // screen content.
            val tutorial = state.tutorialModel
            val targets =
                if (tutorial.isTutorialEnabled) tutorial.currentTargets else emptyList()
            if (tutorial.isTutorialEnabled) {
                // Skipping through the overlay emits OnTutorialSkip.
                TutorialOverlay(targets) { onEvent(MainScreenEvent.OnTutorialSkip) }

                val step = tutorial.currentStep
                if (step != null) {
                    // Only the first current target places the bubble, so if there are no targets
                    // or its rect is null, the step description is not shown.
                    val rewardTarget = targets.firstOrNull()
                    val rewardBounds = rewardTarget?.rect
                    if (rewardBounds != null) {
                        // The target's edges are converted with toFloat into a Compose Rect; for
                        // example edges 10, 20, 110, 60 become Rect(10f, 20f, 110f, 60f).
                        TutorialTextBubble(
                            step.description,
                            ScreenBounds(rewardBounds.left.toFloat(), rewardBounds.top.toFloat(), rewardBounds.right.toFloat(), rewardBounds.bottom.toFloat()),
                            step.bubbleSide,
                            20
                        )
                    }
                }
            }
        }
    }
}
