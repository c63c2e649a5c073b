/*
 * Draws a horizontally scrolling row of steps, with a completed-steps backdrop, a progress track
 * and a separator layered behind it, and ends the row with a grand reward item. StepsContent owns
 * the LazyRow state and turns its first visible index and item offset into a pixel scroll
 * position. Each background layer is shifted left by that value so it moves with the row. Tutorial
 * state can also move the row: a step's scroll index jumps to that item, and finishing the
 * tutorial scrolls back to the start and then reports TutorialScrolled through onEvent.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.max
import android.widget.ProgressBar
import com.evrito.feature.beldavex.presentation.main.GrandRewardState
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import tutorial.TutorialModel

@Composable
private fun ProgressBackground(width: Dp, modifier: Modifier = Modifier) {
    Layer(modifier) {
        Image(
            painter = painterResource(R.drawable.main_progress_bar_bg),
            contentDescription = null,
            modifier = Modifier.width(width).height(dimenRes(R.dimen.main_progress_bar_bg_h)),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
private fun ProgressBar(
    progress: Float,
    width: Dp,
    modifier: Modifier = Modifier
) {
    Layer(modifier) {
        ProgressBarImage(
            progress,
            R.drawable.main_progress_bar,
            Modifier.width(width).height(dimenRes(R.dimen.main_progress_bar_h))
        )
    }
}

@Composable
fun StepsContent(
    items: List<StepItem>,
    stepIdx: Int,
    progress: Float,
    grandRewardState: GrandRewardState,
    isUserLoggedIn: Boolean,
    l: MainLocalization,
    r: MainResources,
    colors: StepsColors,
    tutorialModel: TutorialModel,
    isLockAvailable: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (StepsEvent) -> Unit = {}
) {
    Box(modifier = modifier.stepsContainer()) {
        // Starts one item before the current step so the previous step stays in view; max keeps
        // stepIdx 0 at index 0.
        val listState = rememberLazyListState(max(stepIdx - 1, 0))
        val width = dpToPx(dimenRes(R.dimen.main_step_w)).toInt()
        val halfWidth = width / 2
        // horizontal scroll position of the row in pixels
        val scrollOffset by remember {
            // Treats each item as width pixels wide, e.g. width 200, first visible index 3 and
            // item offset 50 give 650.
            derivedStateOf { listState.firstVisibleItemIndex * width + listState.firstVisibleItemScrollOffset }
        }

        val scrollIndex = tutorialModel.currentStep?.scrollIndex
        // Keyed on scrollIndex, so the jump runs once per change; a null index scrolls nothing.
        LaunchedEffect(scrollIndex) {
            scrollIndex?.let { listState.scrollToItem(it) }
        }

        val isTutorialFinished = tutorialModel.isTutorialFinished
        // Runs when the flag changes; the event is sent only after scrollToItem returns.
        LaunchedEffect(isTutorialFinished) {
            if (isTutorialFinished) {
                listState.scrollToItem(0)
                onEvent(StepsEvent.TutorialScrolled)
            }
        }

        // True when stepIdx is at or past the last index, which also holds for an empty list,
        // since lastIndex is then -1.
        val isLastStep = remember(stepIdx, items) { stepIdx >= items.lastIndex }

        if (!isLastStep) {
            Layer(modifier = Modifier.offset { IntOffset(-scrollOffset, 0) }) {
                // Covers steps 0 through stepIdx, so its width is (stepIdx + 1) item widths, e.g.
                // stepIdx 2 and width 200 give 600 px, converted back to dp.
                CompletedStepsBackground(r, Modifier.width(pxToDp((stepIdx + 1) * width)))
            }
        }

        // The track spans items.size widths and is shifted right by halfWidth, so it starts at the
        // centre of the first item.
        ProgressBackground(
            width = pxToDp(items.size * width),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(y = dimenRes(R.dimen.main_progress_bar_bg_offset))
                .offset { IntOffset(halfWidth - scrollOffset, 0) }
        )

        // Uses the same width and shifts as the background, so the fill lines up with the track.
        ProgressBar(
            progress = progress,
            width = pxToDp(items.size * width),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(y = dimenRes(R.dimen.main_progress_bar_offset))
                .offset { IntOffset(halfWidth - scrollOffset, 0) }
        )

        // separator after the current step
        if (!isLastStep) {
            val separatorX = dpToPx(dimenRes(R.dimen.main_separator_x)).toInt()
            StepsSeparator(
                r,
                colors,
                Modifier.offset { IntOffset(stepIdx * width + separatorX - scrollOffset, 0) }
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            overscrollEffect = null
        ) {
            // Keys by id so items keep their state when the list changes; LazyRow requires these
            // keys to be unique.
            items(items, key = { it.id }) { item ->
                Step(item, stepIdx, tutorialModel.activeStep, isLockAvailable, r, onEvent)
            }
            // The grand reward is appended after the steps as one extra item.
            item {
                GrandReward(
                    l,
                    r,
                    grandRewardState,
                    isUserLoggedIn,
                    tutorialModel.activeStep,
                    isLockAvailable,
                    onEvent = onEvent
                )
            }
        }
    }
}
