/*
 * Draws the grand-prize card on the main screen as layered images and texts inside a top-start
 * Box, where each child drawn later sits on top of the earlier ones. The status in
 * GrandRewardState picks the description and decides whether a lock overlay, a collected overlay
 * with a check mark, or a claim button appears. The golden-ticket flag picks the icon, and in the
 * not-available case it also picks the description. Taps leave only through onEvent: the card
 * sends OnTutorialSkip and the claim button sends OnTutorialNext. The parameterless functions at
 * the end render each status with default localization and resources inside MagicPuzzleTheme.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import app.resources2.Dimens
import app.res.ids.DeviceType2
import app.res.ids.localDeviceType
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import app.res.ids.dr
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.FontResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.presentation.main.GrandRewardState
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import tutorial.TargetShape
import tutorial.tutorialTarget
import ui.modifiers.previewBackground
import ui.widget.ButtonType
import ui.widget.LoadingCommonButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The enabled flag gates both the card click and the claim button. tutorialEnabled goes only to
 * tutorialTarget, under the key "grand_prize". onEvent defaults to a no-op, so callers such as the
 * previews below can leave it out.
 */
@Composable
internal fun GrandPrize(
    l: MainLocalization,
    r: MainResources,
    state: GrandRewardState,
    hasGoldenTicket: Boolean,
    tutorialEnabled: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit = {},
) {
    // Read once from the composition local and used only to choose the claim button type.
    val deviceType = localDeviceType.current
    // The outer Box holds the card and, as a sibling, the claim button, so the button is placed
    // against this Box and is not a child of the clickable card.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Remembered so the same source survives recomposition; together with indication = null
        // the card tap shows no visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        // tutorialTarget is applied before clickable. Its rounded-rect shape takes the step-reward
        // background corner radius converted to pixels. When enabled is false, a tap sends
        // nothing.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .tutorialTarget(
                    tutorialEnabled,
                    "grand_prize",
                    TargetShape.RoundedRect(dpToPx(dr(Dimens.main_step_reward_bg_r))),
                    onEvent = onEvent,
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                ) { onEvent(MainScreenEvent.OnTutorialSkip) },
        ) {
            // Drawn first, so it lies beneath every later child; its fixed width and height set
            // the card size that the TopCenter alignments below are measured against.
            AsyncImage(
                model = r.grandPrizeBg,
                contentDescription = null,
                modifier = Modifier
                    .width(dr(Dimens.main_grand_prize_bg_w))
                    .height(dr(Dimens.main_grand_prize_bg_h))
                    .previewBackground(color = Color.Yellow),
            )

            // The title keeps at most two lines. If it does not fit, the step-based auto size
            // tries smaller sizes one step (1 dp as sp) at a time, down to 4 dp as sp. For
            // example, with a 20 dp title size it tries 20, 19, 18 sp and so on until the text
            // fits. Hyphenation is turned off, so long words are not split with hyphens.
            Text(
                text = l.grandPrizeTitle,
                maxLines = 2,
                softWrap = true,
                lineHeight = dpToSp(Dimens.main_grand_prize_title_fs),
                fontSize = dpToSp(Dimens.main_grand_prize_title_fs),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = dpToSp(4.dp),
                    maxFontSize = dpToSp(dr(Dimens.main_grand_prize_title_fs)),
                    stepSize = dpToSp(1.dp),
                ),
                fontFamily = FontFamily(Font(FontResourceIds.el_messiri)),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color(0xFFFF730A),
                style = TextStyle(hyphens = Hyphens.None),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = dr(Dimens.main_grand_prize_title_y))
                    .width(dr(Dimens.main_grand_prize_title_w)),
            )

            // Drawn over the background and title, centered horizontally and moved down by its own
            // y offset.
            AsyncImage(
                model = r.grandPrizeTable,
                contentDescription = null,
                modifier = Modifier
                    .width(dr(Dimens.main_grand_prize_table_w))
                    .height(dr(Dimens.main_grand_prize_table_h))
                    .align(Alignment.TopCenter)
                    .offset(y = dr(Dimens.main_grand_prize_table_y))
                    .previewBackground(color = Color.Red),
            )

            // The icon depends only on the golden ticket, not on the reward status.
            AsyncImage(
                model = when {
                    hasGoldenTicket -> r.grandPrizeIconUnlocked
                    else -> r.grandPrizeIconLocked
                },
                contentDescription = null,
                modifier = Modifier
                    .width(dr(Dimens.main_grand_prize_icon_w))
                    .height(dr(Dimens.main_grand_prize_icon_h))
                    .align(Alignment.TopCenter)
                    .offset(y = dr(Dimens.main_grand_prize_icon_y))
                    .previewBackground(color = Color.Black),
            )

            // Used as an expression over the enum, so the when must cover every GrandRewardStatus,
            // and a new status will not compile until it is handled here.
            val description = when (state.status) {
                // Only the not-available case looks at the ticket. For example, NOT_AVAILABLE with
                // hasGoldenTicket true gives grandPrizeDescriptionLockedWithGT.
                GrandRewardStatus.NOT_AVAILABLE -> when {
                    hasGoldenTicket -> l.grandPrizeDescriptionLockedWithGT
                    else -> l.grandPrizeDescriptionLockedNoGT
                }
                // AVAILABLE and COLLECTED share the unlocked text whatever the ticket flag is.
                GrandRewardStatus.AVAILABLE,
                GrandRewardStatus.COLLECTED,
                -> l.grandPrizeDescriptionUnlocked
            }

            // fromHtml parses the localized string as HTML, so inline markup in it turns into
            // styling instead of showing as literal tags.
            Text(
                text = AnnotatedString.fromHtml(description),
                fontSize = dpToSp(Dimens.main_grand_prize_description_fs),
                lineHeight = dpToSp(Dimens.main_grand_prize_description_fs),
                letterSpacing = dpToSp(0.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color(0xFF944E1D),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(dr(Dimens.main_grand_prize_description_w))
                    .offset(y = dr(Dimens.main_grand_prize_description_y)),
            )

            // The lock overlay appears only while the prize is not available. It has no alignment
            // and is placed by explicit x and y offsets from the card's top-start corner.
            if (state.status == GrandRewardStatus.NOT_AVAILABLE) {
                AsyncImage(
                    model = r.stepRewardLock,
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(Dimens.main_grand_prize_lock_w))
                        .height(dr(Dimens.main_grand_prize_lock_h))
                        .offset(
                            x = dr(Dimens.main_grand_prize_lock_x),
                            y = dr(Dimens.main_grand_prize_lock_y),
                        )
                        .previewBackground(color = Color.Red),
                )
            }

            if (state.status == GrandRewardStatus.COLLECTED) {
                // Same size and origin as the background, drawn after every earlier child, so it
                // covers the whole card once the prize is collected.
                AsyncImage(
                    model = r.grandPrizeFg,
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(Dimens.main_grand_prize_bg_w))
                        .height(dr(Dimens.main_grand_prize_bg_h)),
                )

                // The check mark is drawn last, on top of the collected overlay, at fixed x and y
                // offsets.
                AsyncImage(
                    model = r.stepRewardCheck,
                    contentDescription = null,
                    modifier = Modifier
                        .size(dr(Dimens.main_grand_prize_check_s))
                        .offset(
                            x = dr(Dimens.main_grand_prize_check_x),
                            y = dr(Dimens.main_grand_prize_check_y),
                        )
                        .previewBackground(color = Color.Green),
                )
            }
        }

        // The claim button appears only for AVAILABLE, and its loading flag mirrors
        // state.isLoading.
        if (state.status == GrandRewardStatus.AVAILABLE) {
            LoadingCommonButton(
                buttonType = when (deviceType) {
                    // Only Tablet720 gets SMALL; every other device type gets SMALL_32.
                    DeviceType2.Tablet720 -> ButtonType.SMALL
                    else -> ButtonType.SMALL_32
                },
                onClick = { onEvent(MainScreenEvent.OnTutorialNext) },
                enabled = enabled,
                loading = state.isLoading,
                text = stringResource(StringResourceIds.claim),
                modifier = Modifier
                    .width(dr(Dimens.main_step_reward_claim_w))
                    .align(Alignment.TopCenter)
                    .offset(y = dr(Dimens.main_grand_prize_claim_btn_p_t)),
            )
        }
    }
}

/**
 * The Phone and Tablet variants pass identical arguments. The device type is read from
 * localDeviceType, not from these parameters.
 */
@Composable
fun GrandPrizeNotAvailablePhone() {
    MagicPuzzleTheme {
        // The ticket flag is false, so the locked icon and the no-ticket locked description are
        // shown together with the lock overlay. The tutorial is off.
        GrandPrize(
            l = MainLocalization(),
            r = MainResources(),
            state = GrandRewardState(GrandRewardStatus.NOT_AVAILABLE, false),
            hasGoldenTicket = false,
            enabled = true,
            tutorialEnabled = false,
        )
    }
}

@Composable
fun GrandPrizeNotAvailableTablet() {
    MagicPuzzleTheme {
        // Same arguments as the phone preview, so what renders differently depends only on the
        // device type the environment supplies.
        GrandPrize(
            l = MainLocalization(),
            r = MainResources(),
            state = GrandRewardState(GrandRewardStatus.NOT_AVAILABLE, false),
            hasGoldenTicket = false,
            enabled = true,
            tutorialEnabled = false,
        )
    }
}

@Composable
fun GrandPrizeAvailablePhone() {
    MagicPuzzleTheme {
        // AVAILABLE with isLoading false shows the unlocked description and the claim button, with
        // no lock or collected overlay.
        GrandPrize(
            l = MainLocalization(),
            r = MainResources(),
            state = GrandRewardState(GrandRewardStatus.AVAILABLE, false),
            hasGoldenTicket = false,
            enabled = true,
            tutorialEnabled = false,
        )
    }
}

@Composable
fun GrandPrizeAvailableTablet() {
    MagicPuzzleTheme {
        // Same arguments as the phone available preview.
        GrandPrize(
            l = MainLocalization(),
            r = MainResources(),
            state = GrandRewardState(GrandRewardStatus.AVAILABLE, false),
            hasGoldenTicket = false,
            enabled = true,
            tutorialEnabled = false,
        )
    }
}

@Composable
fun GrandPrizeCollectedPhone() {
    MagicPuzzleTheme {
        // COLLECTED shows the unlocked description, the collected overlay and the check mark, with
        // no lock overlay and no claim button.
        GrandPrize(
            l = MainLocalization(),
            r = MainResources(),
            state = GrandRewardState(GrandRewardStatus.COLLECTED, false),
            hasGoldenTicket = false,
            enabled = true,
            tutorialEnabled = false,
        )
    }
}

@Composable
fun GrandPrizeCollectedTablet() {
    MagicPuzzleTheme {
        // Same arguments as the phone collected preview.
        GrandPrize(
            l = MainLocalization(),
            r = MainResources(),
            state = GrandRewardState(GrandRewardStatus.COLLECTED, false),
            hasGoldenTicket = false,
            enabled = true,
            tutorialEnabled = false,
        )
    }
}
