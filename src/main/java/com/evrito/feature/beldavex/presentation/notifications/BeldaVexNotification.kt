/*
 * Shows a timed popup notification with an HTML-formatted title and an optional row of reward
 * icons, each with a stroked value label. BeldaVexNotification decides whether anything is drawn
 * and starts an automatic dismiss timer. It places the popup either beside the given anchor
 * bounds, through an AnchorPopupPositionProvider built from those bounds, a vertical offset and
 * the side, or centered in the window. Both placements render the same PopupContent, which sizes
 * itself from the title width and reward row and stretches a nine-patch background behind them.
 * The two previews render the centered, reward-less variant on phone and tablet.
 */
package com.evrito.feature.beldavex.presentation.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.window.Popup
import app.resources2.Dimens
import app.resources2.Drawables
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import app.res.ids.dr
import app.res.ids.MagicPuzzleTheme
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.data.BeldaVexIcon
import androidx.compose.ui.geometry.Rect as AnchorBounds
import kotlinx.coroutines.delay
import ui.modifiers.previewBackground
import ui.widget.NinePatchImage
import ui.widget.TextWithStroke

/**
 * Visibility is owned by the caller: onDismiss is called both by the timer and by the popup's own
 * dismiss request, but nothing here hides the popup unless the caller turns show to false in
 * response.
 */
@Composable
fun BeldaVexNotification(
    show: Boolean,
    anchorBounds: AnchorBounds?,
    side: PopupSide,
    onDismiss: () -> Unit,
    title: String,
    rewards: List<BeldaVexIcon>,
) {
    // Dismisses the notification three seconds after it is shown.
    LaunchedEffect(show) {
        // Because the effect is keyed on show, a switch to false cancels a pending delay, so
        // onDismiss is not fired later for a popup that is already gone. A switch back to true
        // restarts the full wait.
        if (show) {
            delay(3000L)
            onDismiss()
        }
    }

    // The early return comes after the effect, so the effect keeps running its key logic while
    // nothing is drawn.
    if (show.not()) return

    if (anchorBounds != null) {
        // The dimension is converted to pixels because popup position providers work in window
        // pixel coordinates.
        val baseOffset = dpToPx(dr(Dimens.notification_content_offset_y))
        Popup(
            popupPositionProvider = remember(anchorBounds, baseOffset, side) {
                AnchorPopupPositionProvider(
                    anchorBoundsPx = anchorBounds,
                    offsetY = baseOffset,
                    side = side,
                )
            },
            onDismissRequest = onDismiss,
        ) {
            PopupContent(title, rewards)
        }
    } else {
        // With no anchor (as in the previews), the popup falls back to the window center and
        // ignores side.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = onDismiss,
        ) {
            PopupContent(title, rewards)
        }
    }
}

@Composable
fun PopupContent(title: String, rewards: List<BeldaVexIcon>) {
    // wrapContentSize lets the box take the column's size, so the background follows the content
    // rather than setting it.
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize does not take part in measuring the box, so the nine-patch only
        // stretches to the size the column produces.
        NinePatchImage(
            drawableRes = Drawables.season_pass_notification_bg,
            modifier = Modifier.matchParentSize()
        )

        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(dr(Dimens.notification_content_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is parsed as HTML markup, and its width is fixed. Auto-sizing starts at
            // the title text size and steps down by 1 dp-equivalent, to a minimum of 4, until the
            // text fits that width.
            Text(
                text = AnnotatedString.fromHtml(title),
                modifier = Modifier
                    .width(dr(Dimens.notification_content_w))
                    .previewBackground(color = Color.Cyan.copy(alpha = 0.3f)),
                color = Color(0xFF78553C),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = dpToSp(4.dp),
                    maxFontSize = dpToSp(dr(Dimens.notification_title_ts)),
                    stepSize = dpToSp(1.dp),
                ),
                fontSize = dpToSp(dr(Dimens.notification_title_ts)),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    lineHeight = 1.1.em,
                ),
            )

            // With an empty list, both the spacer and the row are skipped, so the popup shrinks to
            // the title alone, as in both previews.
            if (rewards.isNotEmpty()) {
                Spacer(Modifier.height(dr(Dimens.notification_rewards_padding_t)))

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each reward becomes a column holding its icon above its value label.
                    // Horizontal padding keeps neighbouring items apart inside the SpaceAround
                    // row.
                    rewards.forEach { reward ->
                        Column(
                            modifier = Modifier
                                .padding(
                                    horizontal = dr(Dimens.notification_reward_item_padding_h)
                                )
                                .previewBackground(color = Color.Green.copy(alpha = 0.3f)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The icon is loaded asynchronously from reward.icon. A null content
                            // description keeps it from being announced separately from the value
                            // text.
                            AsyncImage(
                                model = reward.icon,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(dr(Dimens.notification_reward_item_icon_w))
                                    .height(dr(Dimens.notification_reward_item_icon_h))
                                    .previewBackground(color = Color.Red),
                            )

                            // The box height equals the value text size dimension, so every label
                            // slot has the same height regardless of the auto-sized glyphs inside.
                            Box(
                                modifier = Modifier.height(dr(Dimens.notification_reward_item_value_ts)),
                                contentAlignment = Alignment.Center,
                            ) {
                                // With a single line and a maximum width, long values shrink in
                                // 1-step decrements down to size 4 instead of wrapping.
                                TextWithStroke(
                                    text = reward.value,
                                    fontSize = dpToSp(Dimens.notification_reward_item_value_ts),
                                    color = Color.White,
                                    strokeColor = Color(0xFF944E1D),
                                    strokeWidth = dr(Dimens.main_step_reward_text_stroke),
                                    modifier = Modifier.widthIn(
                                        max = dr(
                                            Dimens.main_step_reward_text_max_w
                                        )
                                    ),
                                    fontWeight = FontWeight.Black,
                                    textAlign = TextAlign.Center,
                                    autoSize = TextAutoSize.StepBased(
                                        minFontSize = dpToSp(4.dp),
                                        maxFontSize = dpToSp(
                                            dr(Dimens.notification_reward_item_value_ts)
                                        ),
                                        stepSize = dpToSp(1.dp),
                                    ),
                                    maxLines = 1
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}

/**
 * Phone preview inside the app theme: show is true and the anchor is null, so it exercises the
 * centered branch with no rewards.
 */
@AppPreviews
@Composable
fun StepRewardPremiumPhone() {
    MagicPuzzleTheme {
        BeldaVexNotification(
            show = true,
            anchorBounds = null,
            side = PopupSide.Top,
            onDismiss = {},
            title = "Tryst, you made it! Now, let`s begin the hunt for cursed treasures!",
            rewards = emptyList()
        )
    }
}

/**
 * Tablet preview with a longer title, to show how step-based auto-sizing handles extra text at the
 * fixed title width.
 */
@AppPreviews_Tablet
@Composable
fun StepRewardPremiumTablet() {
    MagicPuzzleTheme {
        BeldaVexNotification(
            show = true,
            anchorBounds = null,
            side = PopupSide.Top,
            onDismiss = {},
            title = "Tryst, you made it! Now, let`s begin the hunt for cursed treasures! You gained the item!",
            rewards = emptyList()
        )
    }
}
