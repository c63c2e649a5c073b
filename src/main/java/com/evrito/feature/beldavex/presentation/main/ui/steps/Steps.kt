/*
 * Draws a horizontally scrolling row of step items followed by a grand-prize item, with a
 * highlight, progress-bar background, progress fill and separator layered behind the row. The
 * row's scroll position is turned into a pixel value, and each background layer is shifted left by
 * that value so it moves with the items. Tutorial state drives scrolling from code, and when the
 * tutorial finishes the row returns to the start and a close event is sent. Preview composables
 * render the same row from a default MainState in phone and tablet configurations.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.resources2.Dimens
import app.resources2.Drawables
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dr
import app.res.ids.pxToDp
import tutorial.TutorialModel
import ui.widget.ProgressBar
import ui.widget.UnlimitedWidth
import com.evrito.feature.beldavex.presentation.main.GrandRewardState
import com.evrito.feature.beldavex.presentation.main.MainColors
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.StepModel
import com.evrito.feature.beldavex.presentation.main.MainState
import com.evrito.feature.beldavex.presentation.notifications.AppPreviews
import com.evrito.feature.beldavex.presentation.notifications.AppPreviews_Tablet

@Suppress("LongParameterList")
@Composable
internal fun Steps(
    items: List<StepModel>,
    currentIndex: Int,
    progress: Float,
    grandRewardState: GrandRewardState,
    isGrandPrizeUnlocked: Boolean,
    l: MainLocalization,
    r: MainResources,
    colors: MainColors,
    tutorialModel: TutorialModel,
    isPremium: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit = {},
) {
    Box(
        modifier.clipToBounds(),
    ) {
        // Starts scrolled to the item before the current one, clamped at 0; for example,
        // currentIndex 3 starts at item 2, and currentIndex 0 starts at item 0.
        val listState = rememberLazyListState(maxOf(currentIndex - 1, 0))
        val itemWidth = dr(Dimens.main_step_w).dpToPx().toInt()
        val halfItemWidth = itemWidth / 2
        // Horizontal scroll position of the row in pixels
        val scrollIndexState: State<Int> = remember {
            // Assumes every step item is exactly itemWidth pixels wide; for example, with
            // itemWidth 200, first visible index 2 and offset 50, the scroll is 2*200+50 = 450.
            derivedStateOf { listState.firstVisibleItemIndex * itemWidth + listState.firstVisibleItemScrollOffset }
        }
        val scrollIndex = tutorialModel.currentStep?.scrollIndex
        // Keyed on scrollIndex, so the row scrolls only when the tutorial step's scrollIndex
        // changes; a null value does nothing.
        LaunchedEffect(scrollIndex) {
            scrollIndex?.also { listState.scrollToItem(it) }
        }
        val isTutorialFinished = tutorialModel.isTutorialFinished
        // Reruns when the flag changes, but only a true value acts: it first scrolls back to item
        // 0 and then sends OnCloseClick.
        LaunchedEffect(isTutorialFinished) {
            if (isTutorialFinished) {
                listState.scrollToItem(0)
                onEvent.invoke(MainScreenEvent.OnCloseClick)
            }
        }

        // For an empty list, lastIndex is -1, so any non-negative currentIndex counts as the last
        // step and the highlight and separator are hidden.
        val isLastStep = remember(currentIndex, items) { currentIndex >= items.lastIndex }
        if (!isLastStep) {
            UnlimitedWidth(
                modifier = Modifier.offset { IntOffset(-scrollIndexState.value, y = 0) },
            ) {
                // The highlight covers items 0 through currentIndex; for example, currentIndex 2
                // with itemWidth 200 gives 600 px, shifted left by the current scroll.
                Highlight(
                    r = r,
                    modifier = Modifier.width(((currentIndex + 1) * itemWidth).pxToDp()),
                )
            }
        }

        // The background spans all step items but not the grand-prize item, and it starts
        // halfItemWidth in, so the bar begins at the centre of the first item.
        ProgressBg(
            width = (itemWidth * items.size).pxToDp(),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(y = dr(Dimens.main_progress_bar_bg_offset))
                .offset { IntOffset(halfItemWidth - scrollIndexState.value, y = 0) },
        )
        // Uses the same width and horizontal shift as the background so the fill lines up with it;
        // only the vertical offset differs.
        Progress(
            progress = progress,
            barWidth = (itemWidth * items.size).pxToDp(),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(y = dr(Dimens.main_progress_bar_offset))
                .offset { IntOffset(halfItemWidth - scrollIndexState.value, y = 0) },
        )

        if (!isLastStep) {
            val separatorOffset = dr(Dimens.main_separator_x).dpToPx().toInt()
            Separator(
                r = r,
                colors = colors,
                modifier = Modifier
                    .offset {
                        // Places the separator at the left edge of the current item plus
                        // separatorOffset, in scrolled coordinates; for example, 200*2 + 180 - 150
                        // = 430 px.
                        IntOffset(
                            itemWidth * currentIndex + separatorOffset - scrollIndexState.value,
                            y = 0,
                        )
                    },
            )
        }
        // Drawn last in the Box, so the items sit above the highlight, bar and separator.
        LazyRow(modifier = Modifier.fillMaxSize(), state = listState) {
            // Keys come from each StepModel's index, so those values must be unique within items.
            items(
                count = items.size,
                key = { items[it].index },
                contentType = { null },
            ) { index ->
                StepItem(
                    item = items[index],
                    currentIndex = currentIndex,
                    isTutorial = tutorialModel.isTutorialEnabled,
                    isPremium = isPremium,
                    resources = r,
                    onEvent = onEvent,
                )
            }
            // Appended after every step, so the row holds items.size + 1 entries; the pixel scroll
            // math above only counts step widths.
            item {
                GrandPrizeItem(
                    l = l,
                    r = r,
                    grandRewardState = grandRewardState,
                    isGrandPrizeUnlocked = isGrandPrizeUnlocked,
                    isTutorial = tutorialModel.isTutorialEnabled,
                    isPremium = isPremium,
                    onEvent = onEvent,
                )
            }
        }
    }
}

@AppPreviews
@Composable
fun StepsPhone() {
    MagicPuzzleTheme {
        StepsPreview()
    }
}

/**
 * Renders the same content as the phone preview; only the preview annotation differs.
 */
@AppPreviews_Tablet
@Composable
fun StepsTablet600() {
    MagicPuzzleTheme {
        StepsPreview()
    }
}

@AppPreviews_Tablet
@Composable
fun StepsTablet720() {
    MagicPuzzleTheme {
        StepsPreview()
    }
}

// Renders the steps of a default MainState.
@Composable
private fun StepsPreview() = with(MainState()) {
    // Feeds the default state's fields straight through, so onEvent and modifier keep their
    // defaults.
    Steps(
        items = steps,
        currentIndex = stepIndex,
        progress = totalProgress,
        grandRewardState = grandRewardState,
        isGrandPrizeUnlocked = isClaimEnabled,
        l = l,
        r = r,
        colors = colors,
        tutorialModel = tutorialModel,
        isPremium = hasPremium,
    )
}

@Composable
private fun ProgressBg(width: Dp, modifier: Modifier = Modifier) {
    UnlimitedWidth(modifier = modifier) {
        // FillBounds stretches the drawable to the given width and height without keeping its
        // aspect ratio.
        Image(
            painter = painterResource(id = Drawables.main_progress_bar_bg),
            contentDescription = null,
            modifier = Modifier
                .width(width)
                .height(dr(Dimens.main_progress_bar_bg_h)),
            contentScale = ContentScale.FillBounds,
        )
    }
}

@Composable
private fun Progress(progress: Float, barWidth: Dp, modifier: Modifier = Modifier) {
    UnlimitedWidth(modifier = modifier) {
        // The progress value is passed through unchanged; the width matches ProgressBg so the fill
        // spans the same track.
        ProgressBar(
            progress = progress,
            drawableRes = Drawables.main_progress_bar,
            modifier = Modifier.width(barWidth).height(dr(Dimens.main_progress_bar_h)),
        )
    }
}
