/*
 * Lays out one reward card in a fixed-height box. A clickable inner box stacks the tier
 * background, the reward icon and a stroked title, plus a collected overlay with a checkmark, or a
 * lock, depending on status. A claim button sits outside that box and shows only while the reward
 * is available. A layout callback keeps the card's root-space bounds in remembered state, which
 * the click handler reads. Paid versus free and tablet versus phone choose the images and colors,
 * and isCurrent and index feed the tutorial highlight.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.w
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.rentania.utils.Position

/**
 * Renders a single reward card on the Step screen.
 *
 * The card remembers its bounds in root coordinates and hands them to `onCardClick` when it is tapped.
 * The claim button is shown only for available rewards and fires `onClick`.
 */
@Composable
fun StepRewardCard(
    index: Int,
    card: Position,
    r: MainResources,
    isPaid: Boolean,
    isCurrent: Boolean,
    enabled: Boolean,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    onClick: () -> Unit = {
    },
    onCardClick: (Bounds?) -> Unit = {
    },
    onStepEvent: (TutorialEvent) -> Unit = {
    },
) {
    // Read once per composition and used for every phone or tablet image choice below and for the
    // button size.
    val deviceType = LocalDeviceType.current
    Box(
        modifier = w.h(
            modifier,
            dimen(Dimens.main_step_reward_h),
        ),
    ) {
        // Stays null until the first layout callback, so a tap before the card is positioned
        // reports null to onCardClick; each later layout overwrites it.
        var bounds by remember {
            mutableStateOf<Bounds?>(null)
        }
        // The root position arrives packed in a Long, with x float bits in the high 32 and y in
        // the low 32; both are unpacked and repacked the same way for the offset. The size is
        // packed as two ints, width high and height low, and each is turned into float bits, e.g.
        // 200 by 120 becomes 200f and 120f.
        val positionModifier = androidx.compose.ui.layout.m.a(androidx.compose.ui.Modifier) { coordinates ->
            val position = CoordinatesUtils.rootPosition(coordinates)
            val size = coordinates.size()
            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
            bounds = BoundsFactory.of(
                OffsetUtils.fromPacked(
                    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL),
                ),
                SizeUtils.fromPacked(
                    ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                        ((size and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL),
                ),
            )
        }
        // Remembered so the same source survives recomposition instead of being replaced on each
        // pass.
        val interactionSource = remember {
            InteractionSources.create()
        }
        // The click lambda reads bounds when it runs, so it passes whatever the last layout
        // stored, not the value seen at composition.
        val cardModifier = androidx.compose.foundation.e.f(
            positionModifier,
            interactionSource,
            null,
            enabled = enabled,
            onClick = {
                onCardClick(
                    bounds,
                )
            },
        )
        Box(
            modifier = cardModifier,
        ) {
            // Four cases: paid tablet, paid phone, free tablet and free phone; the collected
            // overlay below repeats the same choice.
            val backgroundFile = if (isPaid) {
                if (deviceType.isTablet()) {
                    r.paidCardTablet()
                } else {
                    r.paidCard()
                }
            } else if (deviceType.isTablet()) {
                r.freeCardTablet()
            } else {
                r.freeCard()
            }
            // Joined with the index to form the tutorial key, e.g. a paid card at index 3 becomes
            // "paid_card_3", so a paid card and a free card at the same index get different keys.
            val keyPrefix = if (isPaid) "paid_card_" else "free_card_"
            // The background image carries the tutorial target, so the highlight uses the
            // background's corner radius converted to pixels.
            AsyncImage(
                backgroundFile,
                null,
                previewBackground(
                    w.h(
                        w.q(
                            androidx.compose.ui.Modifier,
                            dimen(Dimens.main_step_reward_bg_w),
                        ),
                        dimen(Dimens.main_step_reward_bg_h),
                    ),
                    if (isPaid) {
                        ColorValue.paidCardFill()
                    } else {
                        ColorValue.freeCardFill()
                    },
                ).tutorialTarget(
                    isCurrent,
                    keyPrefix + index,
                    HighlightShape.Rounded(
                        dpToPx(
                            dimen(Dimens.main_step_reward_bg_r),
                        ),
                    ),
                    onEvent = onStepEvent,
                ),
            )
            AsyncImage(
                card.icon(),
                null,
                previewBackground(
                    androidx.compose.foundation.layout.m.f(
                        w.h(
                            w.q(
                                androidx.compose.ui.Modifier,
                                dimen(Dimens.main_step_reward_icon_w),
                            ),
                            dimen(Dimens.main_step_reward_icon_h),
                        ).align(
                            LayoutAlignment.topCenter(),
                        ),
                        0.0f,
                        dimen(Dimens.main_step_reward_icon_y),
                    ),
                    ColorValue.iconFill(),
                ),
            )
            val textSize = dimenSp(Dimens.main_step_reward_text_fs)
            val textColor = ColorValue.textColor()
            // The stroke color depends only on isPaid. The text size reuses the same dimension as
            // the metrics, and the title is limited to one line within the max width.
            StrokedText(
                card.title(),
                textSize,
                textColor,
                ColorFactory.fromLong(
                    if (isPaid) {
                        0xFF944E1D
                    } else {
                        0xFF512F99
                    },
                ),
                dimen(Dimens.main_step_reward_text_stroke),
                androidx.compose.foundation.layout.m.f(
                    w.s(
                        androidx.compose.ui.Modifier,
                        max = dimen(Dimens.main_step_reward_text_max_w),
                    ),
                    0.0f,
                    dimen(Dimens.main_step_reward_text_y),
                ).align(
                    LayoutAlignment.topCenter(),
                ),
                TextWeight.main(),
                TextAlignment.main(),
                metrics = StrokeTextMetrics.of(
                    dpToSp(DpUnit(1.0f)),
                    dimenSp(Dimens.main_step_reward_text_fs),
                    dpToSp(DpUnit(1.0f)),
                ),
                maxLines = 1,
            )
            // Collected cards get a tinted overlay above the background and a checkmark, on top of
            // the normal content.
            if (card.status() === RewardStatus.COLLECTED) {
                AsyncImage(
                    if (isPaid) {
                        if (deviceType.isTablet()) {
                            r.paidCollectedTablet()
                        } else {
                            r.paidCollected()
                        }
                    } else if (deviceType.isTablet()) {
                        r.freeCollectedTablet()
                    } else {
                        r.freeCollected()
                    },
                    null,
                    previewBackground(
                        w.h(
                            w.q(
                                androidx.compose.ui.Modifier,
                                dimen(Dimens.main_step_reward_fg_w),
                            ),
                            dimen(Dimens.main_step_reward_fg_h),
                        ),
                        ColorFactory.fromInt(if (isPaid) 0x665C378F else 0x66373E8F),
                    ),
                )
                AsyncImage(
                    r.checkmark(),
                    null,
                    previewBackground(
                        androidx.compose.foundation.layout.m.e(
                            w.l(
                                androidx.compose.ui.Modifier,
                                dimen(Dimens.main_step_reward_check_s),
                            ),
                            dimen(Dimens.main_step_reward_check_x),
                            dimen(Dimens.main_step_reward_check_y),
                        ),
                        ColorValue.checkFill(),
                    ),
                )
            }
            // Only paid rewards show a lock while not available; a free reward in that state shows
            // no extra image.
            if (isPaid && card.status() === RewardStatus.NOT_AVAILABLE) {
                AsyncImage(
                    r.lock(),
                    null,
                    previewBackground(
                        androidx.compose.foundation.layout.m.e(
                            w.h(
                                w.q(
                                    androidx.compose.ui.Modifier,
                                    dimen(Dimens.main_step_reward_lock_w),
                                ),
                                dimen(Dimens.main_step_reward_lock_h),
                            ),
                            dimen(Dimens.main_step_reward_lock_x),
                            dimen(Dimens.main_step_reward_lock_y),
                        ),
                        ColorValue.iconFill(),
                    ),
                )
            }
        }
        // The button is a sibling of the clickable card box, not a child, and fires onClick rather
        // than onCardClick. Only DeviceType.Tablet720 gets SMALL; every other device type,
        // including other tablets, gets SMALL_32. The button shares the enabled flag with the
        // card.
        if (card.status() === RewardStatus.AVAILABLE) {
            SizedButton(
                if (deviceType == DeviceType.Tablet720) {
                    ButtonSize.SMALL
                } else {
                    ButtonSize.SMALL_32
                },
                {
                    onClick()
                },
                androidx.compose.foundation.layout.r.q(
                    w.q(
                        androidx.compose.ui.Modifier,
                        dimen(Dimens.main_step_reward_claim_w),
                    ).align(
                        LayoutAlignment.topCenter(),
                    ),
                    0.0f,
                    dimen(Dimens.main_step_reward_claim_p_t),
                    0.0f,
                    0.0f,
                ),
                localizedString(StringRes.claim),
                enabled,
                card.isClaimHighlighted(),
            )
        }
    }
}
