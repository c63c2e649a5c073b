/*
 * Shows a timed notification with a title and a list of reward items. Without anchor bounds it
 * uses a plain bottom sheet. With bounds it uses an animated sheet positioned by
 * NotificationOffsetModifier from the bounds, the side and a pixel offset. BeldaVexNotification
 * handles visibility and the auto-dismiss timer, and PopupContent draws the body both variants
 * share: a nine-patch background, an HTML title that shrinks to fit, and one icon-and-value column
 * per reward. Nothing here clears show itself, so the notification stays until the caller changes
 * it, typically from onDismiss.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.foundation.text.TextAutoSize
import com.rentania.mpuzzle.android.market.api.annotation.Column

/**
 * Renders only while show is true; bounds picks the sheet variant, and side is read only in the
 * anchored variant.
 */
@Composable
fun BeldaVexNotification(
    show: Boolean,
    bounds: InnerBounds?,
    side: ScreenEdge,
    onDismiss: () -> Unit,
    title: String,
    rewards: List<BeldaVexReward>,
) {
    // Dismisses the notification three seconds after it is shown
    LaunchedEffect(show) {
        // Keyed on show, so a change of show cancels any running timer and starts a new effect; a
        // false value starts no timer.
        if (show) {
            delay(3000)

            // Reached only if the effect survived the delay, e.g. if show goes true then false
            // after one second, the timer never calls onDismiss.
            onDismiss()
        }
    }

    // The early return comes after the effect, so the effect stays in the composition in both
    // states and sees every change of show.
    if (!show) return

    // Without anchor bounds the sheet uses a fixed alignment instead of an offset modifier.
    if (bounds == null) {
        ModalBottomSheet(
            Alignment.d(), onDismiss = onDismiss, body = {
                PopupContent(
                    title = title,
                    rewards = rewards,
                )
            }
        )
    } else {
        // The dimension is converted to pixels in the current density; offsetY is not a remember
        // key, so the modifier keeps the offset it was built with until bounds or side changes.
        val offsetY = dimenRes(DimenResources.notification_content_offset_y).toPx()
        // The modifier is rebuilt only when bounds or side changes.
        val offsetModifier = remember(bounds, side) {
            NotificationOffsetModifier(bounds, offsetY, side)
        }
        AnimatedModalBottomSheet(
            sheetModifier = offsetModifier, onDismiss = onDismiss, body = {
                PopupContent(
                    title = title,
                    rewards = rewards,
                )
            }
        )
    }
}

/**
 * Stateless body shared by both sheet variants; its output depends only on title and rewards.
 */
@Composable
fun PopupContent(
    title: String,
    rewards: List<BeldaVexReward>,
) {
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.n()) {
        // matchParentSize takes the Box size measured from the Column, so the nine-patch stretches
        // to the content instead of setting the size.
        NinePatchImage(DrawableIds9.season_pass_notification_bg, modifier = Modifier.matchParentSize())
        Column(
            modifier = Modifier.align(Alignment.d()).padding(dimenRes(DimenResources.notification_content_padding)),
            horizontalAlignment = Alignment.f(),
        ) {
            // The title is parsed as HTML, so markup in it styles the text; auto-sizing steps from
            // 4.dp up to the title size in 1.dp steps, converted to sp, so long titles shrink to
            // fit the fixed width.
            Text(
                AnnotatedString.fromHtml(title),
                modifier = Modifier.width(dimenRes(DimenResources.notification_content_w))
                    .background(Color.c().copy(alpha = 0.3f)),
                color = Color(0xFF78553C),
                autoSize = TextAutoSize.StepBased(
                    4.dp.toSpInt(),
                    dimenRes(DimenResources.notification_title_ts).toSpInt(),
                    1.dp.toSpInt(),
                ),
                fontSize = dimenRes(DimenResources.notification_title_ts).toSpInt(),
                fontWeight = FontWeight.b(),
                textAlign = TextAlign.a(),
                style = TextStyle(
                    lineHeight = 1.1.em,
                ),
            )
            // With an empty list the spacer and reward row are skipped, leaving only the title.
            if (rewards.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.height(dimenRes(DimenResources.notification_rewards_padding_t)),
                )
                Row(
                    horizontalArrangement = Arrangement.d(),
                ) {
                    // One column per reward, in list order; a Row neither scrolls nor wraps, so
                    // all rewards share one line.
                    for (reward in rewards) {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = dimenRes(DimenResources.notification_reward_item_padding_h))
                                .background(Color.e().copy(alpha = 0.3f)),
                            horizontalAlignment = Alignment.f(),
                        ) {
                            // reward.id is the image model and loads asynchronously; the fixed
                            // width and height hold the slot size while it loads.
                            AsyncImage(
                                model = reward.id,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(dimenRes(DimenResources.notification_reward_item_icon_w))
                                    .height(dimenRes(DimenResources.notification_reward_item_icon_h))
                                    .background(Color.f()),
                            )
                            // Using the value text size as the Box height gives each value a
                            // fixed-height slot.
                            Box(
                                modifier = Modifier.height(dimenRes(DimenResources.notification_reward_item_value_ts)),
                                contentAlignment = Alignment.d(),
                            ) {
                                // maxLines = 1 with the max width keeps each value on a single
                                // line no wider than main_step_reward_text_max_w.
                                TextWithStroke(
                                    reward.value,
                                    textSize = dimenSpRes(DimenResources.notification_reward_item_value_ts),
                                    textColor = Color.i(),
                                    strokeColor = Color(0xFF944E1D),
                                    strokeWidth = dimenRes(DimenResources.main_step_reward_text_stroke),
                                    modifier = Modifier.widthIn(max = dimenRes(DimenResources.main_step_reward_text_max_w)),
                                    fontWeight = FontWeight.a(),
                                    textAlign = TextAlign.a(),
                                    maxLines = 1,
                                    lineSpacing = TextAutoSize.StepBased(
                                        4.dp.toSpInt(),
                                        dimenRes(DimenResources.notification_reward_item_value_ts).toSpInt(),
                                        1.dp.toSpInt(),
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
