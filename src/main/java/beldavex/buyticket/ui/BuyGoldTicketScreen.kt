/*
 * Renders the gold ticket purchase popup in Jetpack Compose from the view model's state, and
 * reports user actions back through the onEvent callback. BuyGoldTicketScreen picks the branch by
 * state: Loading draws nothing, while Loaded layers a full-screen confetti image, the centered
 * Body popup and a close button that sends Event.Back. Body stacks a title, an HTML description, a
 * rewards image and a gradient bonus-gift panel inside a frame whose size comes from dr(Dimens...)
 * values. It then pins ConfirmBtn to the frame's bottom edge, where a tap sends Event.Purchase2.
 * Most texts use step-based auto-size, shrinking from their dimension-derived size in 1dp steps
 * down to 4dp so they fit fixed widths. The preview functions feed a sample Loaded state through
 * the same path.
 */
package beldavex.buyticket.ui

import app.resources2.Dimens
import app.resources2.Drawables
import app.res.ids.ButtonTextIds
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import ui.modifiers.previewBackground
import ui.widget.CloseButton
import ui.widget.ImageDrawable
import ui.widget.SmallCommonOvalButtonGreen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.FontResourceIds
import com.evrito.feature.beldavex.presentation.buyticket.BuyGoldTicketViewModel
import java.io.File

/**
 * Lays out the popup card at a fixed size taken from dr(Dimens...). Its content column flows from
 * the top, while the confirm button is placed separately on the card's bottom edge. The bonus
 * panel and plus image share the rewards image's width and height dimensions, so resizing one
 * entry moves all three.
 */
@Composable
fun Body(
    state: BuyGoldTicketViewModel.State.Loaded,
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (BuyGoldTicketViewModel.Event) -> Unit = {}
) {
    // The outer box's BottomCenter alignment is overridden for the card, which aligns itself to
    // Center. Nothing else is placed in this box.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(dr(Dimens.buy_ticket_popup_w))
                .height(dr(Dimens.buy_ticket_popup_h))
                .previewBackground(Color.Blue.copy(0.3f)),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first, so it sits beneath the column and the button. FillBounds stretches it
            // to the card exactly, ignoring the image's aspect ratio.
            ImageDrawable(
                drawableRes = Drawables.beldavex_popup_bg,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Only the width is filled, so the column's height follows its children. The confirm
            // button therefore does not depend on how tall this content gets.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(
                    modifier = Modifier.height(
                        dr(Dimens.buy_ticket_popup_title_padding_top)
                    )
                )
                // With maxLines = 1 and StepBased auto-size, the title is tried at the max size
                // first and then 1dp smaller each step, down to 4dp, until it fits one line in the
                // title width. The fixed fontSize repeats that max size.
                Text(
                    modifier = Modifier.width(
                        dr(Dimens.buy_ticket_popup_title_w)
                    ),
                    text = state.title,
                    color = Color(0xFFEEEBE0),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = dpToSp(4.dp),
                        maxFontSize = dpToSp(dr(Dimens.buy_ticket_popup_title_ts)),
                        stepSize = dpToSp(1.dp)
                    ),
                    fontSize = dpToSp(
                        dr(Dimens.buy_ticket_popup_title_ts)
                    ),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        androidx.compose.ui.text.font.Font(
                            FontResourceIds.el_messiri
                        )
                    ),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(
                    modifier = Modifier.height(
                        dr(Dimens.buy_ticket_popup_description_padding_t)
                    )
                )
                // fromHtml turns markup in the description, such as the font color span in the
                // preview, into styled spans. The text has no maxLines, so it wraps within the
                // fixed width, and auto-size shrinks it only when the wrapped block does not fit
                // the available height.
                Text(
                    text = AnnotatedString.fromHtml(state.description),
                    modifier = Modifier
                        .width(dr(Dimens.buy_ticket_popup_description_w))
                        .wrapContentHeight(Alignment.CenterVertically)
                        .previewBackground(Color.Red.copy(0.3f)),
                    color = Color(0xFF78553C),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = dpToSp(4.dp),
                        maxFontSize = dpToSp(dr(Dimens.buy_ticket_popup_description_ts)),
                        stepSize = dpToSp(1.dp)
                    ),
                    fontSize = dpToSp(
                        dr(Dimens.buy_ticket_popup_description_ts)
                    ),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = TextStyle(lineHeight = 1.1.em)
                )
                Spacer(
                    modifier = Modifier.height(
                        dr(Dimens.buy_ticket_popup_rewards_list_padding_t)
                    )
                )
                // Coil loads the File model asynchronously, so the box keeps its fixed size before
                // the image arrives. A null contentDescription marks it as decorative for
                // accessibility.
                AsyncImage(
                    model = state.rewardsListImage,
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(Dimens.buy_ticket_popup_rewards_list_w))
                        .height(dr(Dimens.buy_ticket_popup_rewards_list_h))
                        .previewBackground(Color.Green.copy(0.3f))
                )
                Spacer(
                    modifier = Modifier.height(
                        dr(Dimens.buy_ticket_bonus_gift_panel_padding_t)
                    )
                )
                // The box gives the gradient panel and the plus image a shared frame. Both are
                // aligned inside it.
                Box(
                    modifier = Modifier
                        .width(dr(Dimens.buy_ticket_popup_rewards_list_w))
                        .height(dr(Dimens.buy_ticket_popup_rewards_list_h)),
                ) {
                    // GradientBackground wraps the panel's own fixed size. The clipped rounded
                    // shape and outline therefore follow BonusGiftPanel's dimensions, not this
                    // box's.
                    GradientBackground {
                        BonusGiftPanel(state.bonusGiftPanelState)
                    }
                    // Declared after the panel, so it draws on top. The negative y offset lifts it
                    // by plus_offset above the box's top edge, so it straddles the panel's border.
                    // The offset moves only the drawing, not the space the column reserves.
                    AsyncImage(
                        model = state.plusImg,
                        contentDescription = null,
                        modifier = Modifier
                            .width(
                                dr(Dimens.buy_ticket_popup_plus_w)
                            )
                            .height(
                                dr(Dimens.buy_ticket_popup_plus_h)
                            )
                            .offset(y = -dr(Dimens.buy_ticket_popup_plus_offset))
                            .align(Alignment.TopCenter)
                            .previewBackground(Color.Red.copy(0.3f))
                    )
                }
            }
            // Placed after the column in the card box, so it draws above the card content.
            // ConfirmBtn then shifts itself down by half its height.
            ConfirmBtn(
                isTablet = isTablet,
                modifier = Modifier.align(Alignment.BottomCenter),
                state = state,
                onEvent = onEvent
            )
        }
    }
}

/**
 * A fixed-size column holding a single-line title and exactly two gift items side by side. The
 * number of items is fixed by the state's gift1 and gift2 fields, not by a list.
 */
@Composable
fun BonusGiftPanel(
    bonusGiftPanelState: BuyGoldTicketViewModel.BonusGiftPanelState,
) {
    Column(
        modifier = Modifier
            .width(dr(Dimens.buy_ticket_bonus_gift_panel_w))
            .height(dr(Dimens.buy_ticket_bonus_gift_panel_h))
            .previewBackground(Color.Blue.copy(0.3f)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(
            modifier = Modifier.height(
                dr(Dimens.buy_ticket_bonus_gift_title_padding_t)
            )
        )
        // Both width and height are fixed here. With maxLines = 1, auto-size shrinks the title
        // until one line fits that box.
        Text(
            text = bonusGiftPanelState.title,
            modifier = Modifier
                .width(dr(Dimens.buy_ticket_bonus_gift_title_w))
                .height(dr(Dimens.buy_ticket_bonus_gift_title_h))
                .previewBackground(Color.Yellow.copy(0.3f)),
            color = Color(0xFFE37521),
            autoSize = TextAutoSize.StepBased(
                minFontSize = dpToSp(4.dp),
                maxFontSize = dpToSp(dr(Dimens.buy_ticket_bonus_gift_title_ts)),
                stepSize = dpToSp(1.dp)
            ),
            fontWeight = FontWeight.Bold,
            fontSize = dpToSp(
                dr(Dimens.buy_ticket_bonus_gift_title_ts)
            ),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(lineHeight = 1.1.em)
        )
        // The row spans the full panel width. SpaceEvenly splits the leftover width into equal
        // gaps before, between and after the two items.
        Row(
            modifier = Modifier.width(
                dr(Dimens.buy_ticket_bonus_gift_panel_w)
            ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            BonusGiftItem(bonusGiftPanelState.gift1Img, bonusGiftPanelState.gift1Desc)
            BonusGiftItem(bonusGiftPanelState.gift2Img, bonusGiftPanelState.gift2Desc)
        }
    }
}

/**
 * Shows a gift image, a fixed gap and a description of up to two lines. A "\n" in the description,
 * as in the preview's "Exclusive\nset", forces the break onto the second line.
 */
@Composable
private fun BonusGiftItem(
    giftImg: File,
    giftDescription: String
) {
    Row(
        modifier = Modifier.previewBackground(Color.Green.copy(0.3f)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AsyncImage(
            model = giftImg,
            contentDescription = null,
            modifier = Modifier
                .width(
                    dr(Dimens.buy_ticket_bonus_gift_item_image_w)
                )
                .height(
                    dr(Dimens.buy_ticket_bonus_gift_item_image_h)
                )
                .previewBackground(Color.Red.copy(0.3f))
        )
        Spacer(
            modifier = Modifier.width(
                dr(Dimens.buy_ticket_bonus_gift_item_offset)
            )
        )
        // With maxLines = 2, auto-size reduces the font in 1dp steps until the text fits two lines
        // in the fixed width. The text is start-aligned next to the image rather than centered.
        Text(
            text = giftDescription,
            modifier = Modifier
                .width(
                    dr(Dimens.buy_ticket_bonus_gift_item_image_text_w)
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .previewBackground(Color.Yellow.copy(0.3f)),
            color = Color(0xFF78553C),
            autoSize = TextAutoSize.StepBased(
                minFontSize = dpToSp(4.dp),
                maxFontSize = dpToSp(dr(Dimens.buy_ticket_bonus_gift_item_image_text_ts)),
                stepSize = dpToSp(1.dp)
            ),
            fontWeight = FontWeight.Bold,
            fontSize = dpToSp(
                dr(Dimens.buy_ticket_bonus_gift_item_image_text_ts)
            ),
            textAlign = TextAlign.Start,
            maxLines = 2,
            style = TextStyle(lineHeight = 1.1.em)
        )
    }
}

/**
 * Entry point that chooses what to draw from the state. It forwards onEvent to the popup so that
 * both the close and purchase actions reach the same handler.
 */
@Composable
fun BuyGoldTicketScreen(
    state: BuyGoldTicketViewModel.State,
    isTablet: Boolean,
    onEvent: (BuyGoldTicketViewModel.Event) -> Unit = {}
) {
    // The Loading branch composes nothing, so the screen stays empty until a Loaded state arrives.
    when (state) {
        is BuyGoldTicketViewModel.State.Loading -> {
        }
        is BuyGoldTicketViewModel.State.Loaded -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn first as the bottom layer. Crop scales the confetti to cover the whole
                // screen while keeping its aspect ratio, cutting off whatever overflows.
                AsyncImage(
                    model = state.confetti,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .previewBackground(Color.Red.copy(0.3f)),
                    contentScale = ContentScale.Crop
                )
                Body(
                    state = state,
                    isTablet = isTablet,
                    modifier = Modifier.align(Alignment.Center),
                    onEvent = onEvent,
                )
                // Declared last, so it draws above the confetti and the popup at the top-end
                // corner. It only sends Event.Back and leaves the response to the handler.
                CloseButton(
                    onClick = {
                        onEvent(BuyGoldTicketViewModel.Event.Back)
                    },
                    modifier = Modifier.align(Alignment.TopEnd)
                )
            }
        }
    }
}

/**
 * Sizes the purchase button from dimensions and overlays a ticket icon and price on it. The
 * button's own text is left empty, so the overlay supplies the visible label.
 */
@Composable
fun ConfirmBtn(
    isTablet: Boolean,
    modifier: Modifier,
    state: BuyGoldTicketViewModel.State.Loaded,
    onEvent: (BuyGoldTicketViewModel.Event) -> Unit = {}
) {
    // The height is read once and reused for both the size and the offset. This keeps the
    // half-height shift consistent with the actual height.
    val height = dr(Dimens.buy_ticket_confirm_btn_h)
    // Combined with the caller's BottomCenter alignment, the y offset of height / 2 moves the
    // button down by half its height. For example, with a 60dp height it moves 30dp, so its center
    // lands on the card's bottom edge.
    Box(
        modifier = modifier
            .width(dr(Dimens.buy_ticket_confirm_btn_w))
            .height(height)
            .offset(y = height / 2)
            .previewBackground(Color.Blue.copy(0.4f)),
        contentAlignment = Alignment.TopStart
    ) {
        // isTablet is passed as isCommon. Whether the button accepts taps comes from
        // state.isConfirmButtonEnabled.
        SmallCommonOvalButtonGreen(
            isCommon = isTablet,
            modifier = modifier
                .width(dr(Dimens.buy_ticket_confirm_btn_w))
                .height(height),
            text = "",
            enabled = state.isConfirmButtonEnabled,
            onClick = { onEvent(BuyGoldTicketViewModel.Event.Purchase2) }
        )
        // Declared after the button, so the icon and price draw on top of it, centered in the same
        // box.
        ConfirmButtonOverlay(
            state = state,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Lays out the gold ticket image, a fixed gap and, when a price is present, the price text in one
 * row.
 */
@Composable
fun ConfirmButtonOverlay(
    state: BuyGoldTicketViewModel.State.Loaded,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .previewBackground(Color.Cyan.copy(0.4f)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        AsyncImage(
            model = state.goldTicket,
            contentDescription = null,
            modifier = Modifier
                .width(
                    dr(Dimens.buy_ticket_confirm_btn_gold_ticket_w)
                )
                .height(dr(Dimens.buy_ticket_confirm_btn_gold_ticket_h))
                .previewBackground(Color.Red.copy(0.3f))
        )
        Spacer(
            modifier = Modifier.width(
                dr(Dimens.buy_ticket_confirm_btn_gold_ticket_padding_e)
            )
        )
        // When price is null, only the image and the gap are drawn, and the row shrinks to fit
        // them.
        state.price?.let { text ->
            val fontSize = dpToSp(
                dr(Dimens.buy_ticket_confirm_btn_ts)
            )
            // The font size is computed once and serves as both the auto-size maximum and the
            // style size. Turning off includeFontPadding drops the extra font padding so the
            // single line centers vertically against the image.
            Text(
                text = text,
                autoSize = TextAutoSize.StepBased(
                    minFontSize = dpToSp(4.dp),
                    maxFontSize = fontSize,
                    stepSize = dpToSp(1.dp)
                ),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = LocalTextStyle.current.merge(
                    color = colorResource(
                        id = ButtonTextIds.oval_button_green_text
                    ),
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 1.1.em,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

/**
 * Wraps content in a rounded box that has a top-to-bottom two-color gradient fill and a
 * translucent outline. The same radius drives both the clip and the outline.
 */
@Composable
fun GradientBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Read once so the clip shape and the outline's corners always match.
    val radius = dr(Dimens.buy_ticket_bonus_gift_panel_r)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(radius))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFE2D8B5),
                        Color(0xFFF5EDD1)
                    )
                )
            )
            .drawWithContent {
                // The content is drawn before the stroke, so the outline stays visible above it.
                // The clip is applied earlier in the chain and the stroke is centered on the
                // bounds, so its outer half is clipped away: about 1.785dp of the 3.57dp shows.
                drawContent()
                // Translucent outline drawn on top of the content
                drawRoundRect(
                    color = Color(0x26000000),
                    cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
                    style = Stroke(width = 3.57.dp.toPx()),
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Runs in BoxScope, so callers can align children. The default placement is TopStart.
        content()
    }
}

/**
 * Wraps the screen in the app theme and feeds it a fixed Loaded state. The description in that
 * state includes an HTML font tag and a newline to exercise fromHtml.
 */
@Composable
private fun PreviewScreen(isTablet: Boolean) {
    MagicPuzzleTheme {
        BuyGoldTicketScreen(
            state = BuyGoldTicketViewModel.State.Loaded(
                title = "Golden Ticket",
                description = "The <font color='#FF0000'>Golden Ticket </font> gives you the opportunity" +
                        "\n" +
                        "to earn special rewards:",
                confetti = File(""),
                rewardsListImage = File(""),
                plusImg = File(""),
                bonusGiftPanelState = BuyGoldTicketViewModel.BonusGiftPanelState(
                    title = "Bonus gift:",
                    gift1Img = File(""),
                    gift1Desc = "Exclusive\nbackground",
                    gift2Img = File(""),
                    gift2Desc = "Exclusive\nset"
                ),
                goldTicket = File(""),
                popupBg = File("")
            ),
            isTablet = isTablet,
            onEvent = {},
        )
    }
}

/**
 * Phone preview, rendered with isTablet set to false.
 */
@Preview
@Composable
fun StartScreenPhone() {
    PreviewScreen(false)
}

/**
 * The two Preview annotations render the same tablet-flagged screen twice: once on the tablet
 * device and once with the default device.
 */
@Preview(device = Devices.TABLET)
@Preview
@Composable
fun StartScreenTablet() {
    PreviewScreen(true)
}
