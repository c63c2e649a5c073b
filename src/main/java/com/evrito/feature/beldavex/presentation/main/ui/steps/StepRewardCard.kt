/*
 * Draws one reward card of a season pass step track inside a fixed-height Box. Its layers are a
 * background picked by premium/free and tablet/phone, the reward icon, a single-line stroked label
 * that shrinks to fit, and then overlays chosen by the reward's status. Those overlays are a
 * foreground and check mark for collected rewards, a lock on locked premium cards, or a claim
 * button for available ones. Taps on the card report its window bounds through onCardPositioned,
 * and both the tap and the claim button are disabled while a grand claim animation runs.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.StepRewardCard
import ui.widget.ButtonType
import ui.widget.LoadingCommonButton
import ui.widget.TextWithStroke
import tutorial.TargetShape
import ui.modifiers.previewBackground
import app.resources2.Dimens
import app.res.ids.DeviceType2
import app.res.ids.localDeviceType
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import app.res.ids.dr
import tutorial.tutorialTarget
import java.io.File
import com.evrito.feature.beldavex.data.RewardType

/**
 * Renders a season pass step reward card.
 */
@Composable
fun StepRewardCard(
    pageIndex: Int,
    card: StepRewardCard,
    r: MainResources,
    isPremiumCard: Boolean,
    isCurrentAvailableCard: Boolean,
    isAnimatingGrandClaim: Boolean,
    modifier: Modifier = Modifier,
    onClaimClick: () -> Unit = { },
    onCardPositioned: (Rect?) -> Unit = {},
    onUIAction: (MainScreenEvent) -> Unit = {},
) {
    // device is read once from the composition local and drives the background, foreground and
    // claim button size choices below.
    val device = localDeviceType.current
    Box(
        modifier = modifier
            .height(Dimens.main_step_reward_h.dr())
    ) {
        // Holds the bounds from the latest layout pass and survives recomposition through
        // remember. It stays null until the inner Box is first positioned, so a tap before that
        // passes null to onCardPositioned.
        var cardBounds by remember { mutableStateOf<Rect?>(null) }
        // Clicking the card reports its last known bounds in the window.
        Box(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    cardBounds = Rect(coordinates.positionInWindow(), coordinates.size.toSize())
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = !isAnimatingGrandClaim,
                ) { onCardPositioned(cardBounds) }
        ) {
            // Premium is tested before the device, so a premium card on a tablet gets
            // stepRewardBgPremiumTablet, while a free card on a phone falls through to
            // stepRewardBgFreePhone.
            val background = when {
                isPremiumCard && device.isTablet -> r.stepRewardBgPremiumTablet
                isPremiumCard -> r.stepRewardBgPremiumPhone
                device.isTablet -> r.stepRewardBgFreeTablet
                else -> r.stepRewardBgFreePhone
            }
            // Tutorial key is the card kind followed by the page index.
            val tutorialKeyPrefix = if (isPremiumCard) "paid_card_" else "free_card_"
            // The background image carries the tutorial target, and its corner radius is converted
            // to pixels by dpToPx. For a premium card on page 2 the key is paid_card_2, and
            // isCurrentAvailableCard and onUIAction are handed to the same target.
            AsyncImage(
                model = background,
                contentDescription = null,
                modifier = Modifier
                    .width(Dimens.main_step_reward_bg_w.dr())
                    .height(Dimens.main_step_reward_bg_h.dr())
                    .previewBackground(if (isPremiumCard) Color.Yellow else Color.Cyan)
                    .tutorialTarget(
                        isCurrentAvailableCard,
                        tutorialKeyPrefix + pageIndex,
                        TargetShape.RoundedRect(Dimens.main_step_reward_bg_r.dr().dpToPx()),
                        onEvent = onUIAction,
                    ),
            )
            // The icon is pinned to the top center and pushed down by main_step_reward_icon_y. It
            // is drawn over the background because later children of a Box are drawn on top.
            AsyncImage(
                model = card.icon,
                contentDescription = null,
                modifier = Modifier
                    .width(Dimens.main_step_reward_icon_w.dr())
                    .height(Dimens.main_step_reward_icon_h.dr())
                    .align(Alignment.TopCenter)
                    .offset(y = Dimens.main_step_reward_icon_y.dr())
                    .previewBackground(Color.Red),
            )
            // Uses step-based auto sizing from a 1dp-equivalent minimum up to the label's nominal
            // font size, in 1dp-equivalent steps. Combined with maxLines = 1 and the max width
            // below, a long label shrinks step by step instead of wrapping.
            val autoSize = TextAutoSize.StepBased(
                1.dp.dpToSp(),
                Dimens.main_step_reward_text_fs.dpToSp(),
                1.dp.dpToSp(),
            )
            // The fill stays white while the stroke color depends on whether the card is premium.
            // The font size argument equals the auto-size maximum, so labels that already fit
            // render at full size.
            TextWithStroke(
                card.text,
                Dimens.main_step_reward_text_fs.dpToSp(),
                Color.White,
                Color(if (isPremiumCard) 0xFF944E1D else 0xFF512F99),
                Dimens.main_step_reward_text_stroke.dr(),
                Modifier
                    .widthIn(max = Dimens.main_step_reward_text_max_w.dr())
                    .offset(y = Dimens.main_step_reward_text_y.dr())
                    .align(Alignment.TopCenter),
                FontWeight.Black,
                TextAlign.Center,
                autoSize = autoSize,
                maxLines = 1,
            )
            // Collected cards get a foreground image chosen by the same premium/tablet split as
            // the background, and then a check mark drawn above it.
            if (card.status == GrandRewardStatus.COLLECTED) {
                AsyncImage(
                    model = if (isPremiumCard) {
                        if (device.isTablet) r.stepRewardFgPremiumTablet else r.stepRewardFgPremiumPhone
                    } else {
                        if (device.isTablet) r.stepRewardFgFreeTablet else r.stepRewardFgFreePhone
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .width(Dimens.main_step_reward_fg_w.dr())
                        .height(Dimens.main_step_reward_fg_h.dr())
                        .previewBackground(Color(if (isPremiumCard) 0x665C378F else 0x66373E8F)),
                )
                // The check mark has no align, so it is placed by its x/y offset from the Box's
                // top start corner.
                AsyncImage(
                    model = r.stepRewardCheck,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Dimens.main_step_reward_check_s.dr())
                        .offset(Dimens.main_step_reward_check_x.dr(), Dimens.main_step_reward_check_y.dr())
                        .previewBackground(Color.Green),
                )
            }
            // Only premium cards show a lock when not available. A free card in that state shows
            // just its background, icon and label.
            if (isPremiumCard && card.status == GrandRewardStatus.NOT_AVAILABLE) {
                AsyncImage(
                    model = r.stepRewardLock,
                    contentDescription = null,
                    modifier = Modifier
                        .width(Dimens.main_step_reward_lock_w.dr())
                        .height(Dimens.main_step_reward_lock_h.dr())
                        .offset(Dimens.main_step_reward_lock_x.dr(), Dimens.main_step_reward_lock_y.dr())
                        .previewBackground(Color.Red),
                )
            }
        }
        // The claim button is a child of the outer Box, drawn after the card Box, so it sits
        // outside the card's clickable modifier. Its spinner follows card.isLoading, and like the
        // card tap it is disabled during the grand claim animation.
        if (card.status == GrandRewardStatus.AVAILABLE) {
            LoadingCommonButton(
                buttonType = if (device == DeviceType2.Tablet720) ButtonType.SMALL else ButtonType.SMALL_32,
                modifier = Modifier
                    .width(Dimens.main_step_reward_claim_w.dr())
                    .align(Alignment.TopCenter)
                    .padding(top = Dimens.main_step_reward_claim_p_t.dr()),
                text = stringResource(StringResourceIds.claim),
                enabled = !isAnimatingGrandClaim,
                loading = card.isLoading,
                onClick = { onClaimClick() }
            )
        }
    }
}

/**
 * Phone preview of a collected free card. Every preview passes COLLECTED, so the foreground and
 * check appear and the claim button does not.
 */
@Composable
@Preview(device = Devices.PIXEL_3)
fun StepRewardFreePhone() {
    // Previews wrap the card in the theme because the card reads localDeviceType and theme
    // dimensions.
    MagicPuzzleTheme {
        StepRewardCard(
            pageIndex = 2,
            card = StepRewardCard(
                type = RewardType.COINS,
                icon = File(""),
                text = "11 lv. Collection",
                status = GrandRewardStatus.COLLECTED,
                isLoading = false,
                rewards = emptyList(),
            ),
            r = MainResources(),
            isPremiumCard = false,
            isCurrentAvailableCard = false,
            isAnimatingGrandClaim = false,
            onCardPositioned = {},
            modifier = Modifier.safeContentPadding(),
        )
    }
}

/**
 * Shows the free card on the 960x600dp custom tablet spec defined below.
 */
@Composable
@Preview(device = CustomDeviceTablet600)
fun StepRewardFreeTablet600() {
    MagicPuzzleTheme {
        StepRewardCard(
            pageIndex = 2,
            card = StepRewardCard(
                type = RewardType.COINS,
                icon = File(""),
                text = "11 lv. Collection",
                status = GrandRewardStatus.COLLECTED,
                isLoading = false,
                rewards = emptyList(),
            ),
            r = MainResources(),
            isPremiumCard = false,
            isCurrentAvailableCard = false,
            isAnimatingGrandClaim = false,
            onCardPositioned = {},
            modifier = Modifier.safeContentPadding(),
        )
    }
}

/**
 * Shows the free card on the library's Devices.TABLET spec rather than the custom 1280x720 spec
 * used by the premium 720 preview.
 */
@Composable
@Preview(device = Devices.TABLET)
fun StepRewardFreeTablet720() {
    MagicPuzzleTheme {
        StepRewardCard(
            pageIndex = 2,
            card = StepRewardCard(
                type = RewardType.COINS,
                icon = File(""),
                text = "11 lv. Collection",
                status = GrandRewardStatus.COLLECTED,
                isLoading = false,
                rewards = emptyList(),
            ),
            r = MainResources(),
            isPremiumCard = false,
            isCurrentAvailableCard = false,
            isAnimatingGrandClaim = false,
            onCardPositioned = {},
            modifier = Modifier.safeContentPadding(),
        )
    }
}

/**
 * Premium counterpart of the phone preview. Setting isPremiumCard to true switches the background,
 * stroke color and foreground to the premium variants.
 */
@Composable
@Preview(device = Devices.PIXEL_3)
fun StepRewardPremiumPhone() {
    MagicPuzzleTheme {
        StepRewardCard(
            pageIndex = 2,
            card = StepRewardCard(
                type = RewardType.COINS,
                icon = File(""),
                text = "11 lv. Collection",
                status = GrandRewardStatus.COLLECTED,
                isLoading = false,
                rewards = emptyList(),
            ),
            r = MainResources(),
            isPremiumCard = true,
            isCurrentAvailableCard = false,
            isAnimatingGrandClaim = false,
            onCardPositioned = {},
            modifier = Modifier.safeContentPadding(),
        )
    }
}

/**
 * Shows the premium card on the 960x600dp custom tablet spec.
 */
@Composable
@Preview(device = CustomDeviceTablet600)
fun StepRewardPremiumTablet600() {
    MagicPuzzleTheme {
        StepRewardCard(
            pageIndex = 2,
            card = StepRewardCard(
                type = RewardType.COINS,
                icon = File(""),
                text = "11 lv. Collection",
                status = GrandRewardStatus.COLLECTED,
                isLoading = false,
                rewards = emptyList(),
            ),
            r = MainResources(),
            isPremiumCard = true,
            isCurrentAvailableCard = false,
            isAnimatingGrandClaim = false,
            onCardPositioned = {},
            modifier = Modifier.safeContentPadding(),
        )
    }
}

/**
 * The premium 720 tablet preview; DeviceType2.Tablet720 is the only device type that uses
 * ButtonType.SMALL.
 */
@Composable
@Preview(device = CustomDeviceTablet720)
fun StepRewardPremiumTablet720() {
    // Uses the same collected card as the other premium previews, so no lock is shown even though
    // isPremiumCard is true.
    MagicPuzzleTheme {
        StepRewardCard(
            pageIndex = 2,
            card = StepRewardCard(
                type = RewardType.COINS,
                icon = File(""),
                text = "11 lv. Collection",
                status = GrandRewardStatus.COLLECTED,
                isLoading = false,
                rewards = emptyList(),
            ),
            r = MainResources(),
            isPremiumCard = true,
            isCurrentAvailableCard = false,
            isAnimatingGrandClaim = false,
            onCardPositioned = {},
            modifier = Modifier.safeContentPadding(),
        )
    }
}

/**
 * Custom landscape tablet preview specs at 240 dpi, 960x600 dp here and 1280x720 dp on the next
 * line, used by the Tablet600 and Tablet720 previews.
 */
private const val CustomDeviceTablet600 = "spec:width=960dp,height=600dp,dpi=240"
private const val CustomDeviceTablet720 = "spec:width=1280dp,height=720dp,dpi=240"
