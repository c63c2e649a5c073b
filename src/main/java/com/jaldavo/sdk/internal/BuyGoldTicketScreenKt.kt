/*
 * Builds a gold-ticket purchase popup in Compose from a BuyGoldTicket.ViewState.
 * BuyGoldTicketScreen draws something only for the Content state; it layers a cropped background
 * image, then Body, then a close button. Body stacks a title, an HTML description, a rewards image
 * and a bonus-gift panel inside a fixed-size popup frame, and places ConfirmBtn over the frame's
 * bottom edge. User actions reach the caller only as BuyGoldTicket.Event values passed to onEvent:
 * Confirm from the button and Close from the close button. Sizes come from dimension resources,
 * and text sizes are converted through dpToSp.
 */
package com.jaldavo.sdk.internal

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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil3.compose.AsyncImage
import java.io.File
import retrofit2.http.Body
import ui.widget.LoadingCommonButton

/**
 * Body aligns this button to BottomCenter of the popup, and the offset of half its own height
 * moves it down. The button ends up straddling the popup's bottom edge. For example, with a 60dp
 * height the box shifts 30dp, so half of it sits below the frame. LoadingCommonButton gets an
 * empty label because ConfirmButtonOverlay draws the visible ticket image and text. A click is
 * forwarded only as BuyGoldTicket.Event.Confirm, and state.confirmEnabled is passed in as the
 * button's enabled value.
 */
@Composable
public fun ConfirmBtn(
    freeGoldTicket: Boolean,
    modifier: Modifier,
    state: BuyGoldTicket.ViewState.Content,
    onEvent: (BuyGoldTicket.Event) -> Unit = {}
) {
    val height = dimen(R.dimen.buy_ticket_confirm_btn_h)
    Box(
        modifier = modifier
            .width(dimen(R.dimen.buy_ticket_confirm_btn_w))
            .height(height)
            .offset(y = height / 2)
            .highlight(Color.Blue.copy(alpha = 0.4f))
    ) {
        LoadingCommonButton(
            freeGoldTicket,
            modifier
                .width(dimen(R.dimen.buy_ticket_confirm_btn_w))
                .height(height),
            "",
            state.confirmEnabled
        ) {
            onEvent(BuyGoldTicket.Event.Confirm)
        }
        // Drawn after LoadingCommonButton so the ticket image and label sit on top of the button, centred
        // on it.
        ConfirmButtonOverlay(state, Modifier.align(Alignment.Center))
    }
}

/**
 * Shows the gold-ticket image, a fixed spacer and an optional label in one vertically centred row.
 * When confirmButtonText is null, only the image and spacer are drawn.
 */
@Composable
public fun ConfirmButtonOverlay(
    state: BuyGoldTicket.ViewState.Content,
    modifier: Modifier
) {
    Row(
        modifier = modifier.highlight(Color.Cyan.copy(alpha = 0.4f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = state.goldTicketImage,
            contentDescription = null,
            modifier = Modifier
                .width(dimen(R.dimen.buy_ticket_confirm_btn_gold_ticket_w))
                .height(dimen(R.dimen.buy_ticket_confirm_btn_gold_ticket_h))
                .highlight(Color.Green.copy(alpha = 0.3f))
        )
        Spacer(Modifier.width(dimen(R.dimen.buy_ticket_confirm_btn_gold_ticket_padding_e)))
        // The label is capped at one line, and StepBased auto-size tries sizes from 4dp-equivalent
        // sp up to the resource size in 1dp-equivalent steps. A long string therefore shrinks to
        // fit instead of wrapping. The same converted size is also set in the style as the font
        // size.
        state.confirmButtonText?.let { text ->
            val fontSize = dpToSp(dimen(R.dimen.buy_ticket_confirm_btn_ts))
            Text(
                text = text,
                autoSize = TextAutoSize.StepBased(dpToSp(4.dp), fontSize, dpToSp(1.dp)),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = LocalTextStyle.current.copy(
                    color = colorResource(R.color.oval_button_green_text),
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
 * The clip comes before the background and the outline drawing, so the gradient and the outline
 * are both cut to the rounded shape. The same cornerRadius value is reused for the outline, so the
 * stroke follows the clipped corners exactly.
 */
@Composable
public fun GradientBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val cornerRadius = dimen(R.dimen.buy_ticket_bonus_gift_panel_r)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                Brush.verticalGradient(listOf(Color(0xFFE2D8B5), Color(0xFFF5EDD1)))
            )
            // translucent rounded outline drawn over the content
            .drawWithContent {
                // drawContent runs first, so the outline is painted over the children rather than
                // hidden under them.
                drawContent()
                // ARGB 0x26000000 is black at alpha 0x26, which is 38 of 255, or about 15%
                // opacity.
                val outlineColor = Color(0x26000000)
                // A stroke is centred on the rectangle's edge, and the clip cuts away the outer
                // half. About 1.785dp of the 3.57dp line stays visible inside the panel.
                val stroke = Stroke(width = 3.57.dp.toPx())
                val radius = cornerRadius.toPx()
                drawRoundRect(
                    color = outlineColor,
                    cornerRadius = CornerRadius(radius, radius),
                    style = stroke
                )
            }
    ) {
        content()
    }
}

/**
 * Lays out the popup as a fixed-size frame with a stretched background drawable. Content is
 * stacked top to bottom in a Column, with each gap set by its own padding dimension. The outer
 * Box's BottomCenter content alignment is overridden by the popup's explicit Center alignment.
 */
@Composable
public fun Body(
    state: BuyGoldTicket.ViewState.Content,
    freeGoldTicket: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (BuyGoldTicket.Event) -> Unit = {}
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(dimen(R.dimen.buy_ticket_popup_w))
                .height(dimen(R.dimen.buy_ticket_popup_h))
                .highlight(Color.Blue.copy(alpha = 0.3f))
        ) {
            // FillBounds stretches the drawable to the popup's fixed width and height without
            // keeping its aspect ratio.
            DrawableImage(R.drawable.beldavex_popup_bg, Modifier.fillMaxSize(), ContentScale.FillBounds)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(dimen(R.dimen.buy_ticket_popup_title_padding_top)))
                // The title is capped at one line and auto-sizes between 4dp-equivalent sp and the
                // title text-size resource, so long titles shrink rather than wrap.
                Text(
                    text = state.title,
                    modifier = Modifier.width(dimen(R.dimen.buy_ticket_popup_title_w)),
                    color = Color(0xFFEEEBE0),
                    autoSize = TextAutoSize.StepBased(
                        dpToSp(4.dp),
                        dpToSp(dimen(R.dimen.buy_ticket_popup_title_ts)),
                        dpToSp(1.dp)
                    ),
                    fontSize = dpToSp(dimen(R.dimen.buy_ticket_popup_title_ts)),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.el_messiri)),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(Modifier.height(dimen(R.dimen.buy_ticket_popup_description_padding_t)))
                // The description string is parsed as HTML into an AnnotatedString, so markup in
                // state.description becomes styling. This text has no maxLines, so it can wrap
                // over several lines within the resource width.
                Text(
                    text = AnnotatedString.fromHtml(state.description),
                    modifier = Modifier
                        .width(dimen(R.dimen.buy_ticket_popup_description_w))
                        .wrapContentHeight(Alignment.CenterVertically)
                        .highlight(Color.Green.copy(alpha = 0.3f)),
                    color = Color(0xFF78553C),
                    autoSize = TextAutoSize.StepBased(
                        dpToSp(4.dp),
                        dpToSp(dimen(R.dimen.buy_ticket_popup_description_ts)),
                        dpToSp(1.dp)
                    ),
                    fontSize = dpToSp(dimen(R.dimen.buy_ticket_popup_description_ts)),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = TextStyle(lineHeight = 1.1.em)
                )
                Spacer(Modifier.height(dimen(R.dimen.buy_ticket_popup_rewards_list_padding_t)))
                AsyncImage(
                    model = state.rewardsImage,
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimen(R.dimen.buy_ticket_popup_rewards_list_w))
                        .height(dimen(R.dimen.buy_ticket_popup_rewards_list_h))
                        .highlight(Color.Gray.copy(alpha = 0.3f))
                )
                Spacer(Modifier.height(dimen(R.dimen.buy_ticket_bonus_gift_panel_padding_t)))
                // This box reuses the rewards-list width and height dimensions rather than the
                // panel's own size.
                Box(
                    modifier = Modifier
                        .width(dimen(R.dimen.buy_ticket_popup_rewards_list_w))
                        .height(dimen(R.dimen.buy_ticket_popup_rewards_list_h))
                ) {
                    GradientBackground {
                        BonusGiftPanel(state.bonusGiftPanel)
                    }
                    // The plus image is declared after GradientBackground, so it draws on top of
                    // the panel. It is aligned to TopCenter and shifted up by the offset resource,
                    // so it overlaps the panel's top edge.
                    AsyncImage(
                        model = state.plusImage,
                        contentDescription = null,
                        modifier = Modifier
                            .width(dimen(R.dimen.buy_ticket_popup_plus_w))
                            .height(dimen(R.dimen.buy_ticket_popup_plus_h))
                            .offset(y = -dimen(R.dimen.buy_ticket_popup_plus_offset))
                            .align(Alignment.TopCenter)
                            .highlight(Color.Green.copy(alpha = 0.3f))
                    )
                }
            }
            // ConfirmBtn is added after the Column inside the popup Box, so it draws above the
            // popup content and is positioned against the popup's bounds.
            ConfirmBtn(freeGoldTicket, Modifier.align(Alignment.BottomCenter), state, onEvent)
        }
    }
}

@Composable
private fun BonusGiftItem(file: File, text: String) {
    Row(
        modifier = Modifier.highlight(Color.Gray.copy(alpha = 0.3f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = file,
            contentDescription = null,
            modifier = Modifier
                .width(dimen(R.dimen.buy_ticket_bonus_gift_item_image_w))
                .height(dimen(R.dimen.buy_ticket_bonus_gift_item_image_h))
                .highlight(Color.Green.copy(alpha = 0.3f))
        )
        Spacer(Modifier.width(dimen(R.dimen.buy_ticket_bonus_gift_item_offset)))
        Text(
            text = text,
            modifier = Modifier
                .width(dimen(R.dimen.buy_ticket_bonus_gift_item_image_text_w))
                .wrapContentHeight(Alignment.CenterVertically)
                .highlight(Color.Transparent.copy(alpha = 0.3f)),
            color = Color(0xFF78553C),
            autoSize = TextAutoSize.StepBased(
                dpToSp(4.dp),
                dpToSp(dimen(R.dimen.buy_ticket_bonus_gift_item_image_text_ts)),
                dpToSp(1.dp)
            ),
            fontSize = dpToSp(dimen(R.dimen.buy_ticket_bonus_gift_item_image_text_ts)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 2,
            style = TextStyle(lineHeight = 1.1.em)
        )
    }
}

@Composable
public fun BonusGiftPanel(bonusGiftPanelState: BuyGoldTicket.BonusGiftPanelState) {
    Column(
        modifier = Modifier
            .width(dimen(R.dimen.buy_ticket_bonus_gift_panel_w))
            .height(dimen(R.dimen.buy_ticket_bonus_gift_panel_h))
            .highlight(Color.Blue.copy(alpha = 0.3f)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(dimen(R.dimen.buy_ticket_bonus_gift_title_padding_t)))
        Text(
            text = bonusGiftPanelState.title,
            modifier = Modifier
                .width(dimen(R.dimen.buy_ticket_bonus_gift_title_w))
                .height(dimen(R.dimen.buy_ticket_bonus_gift_title_h))
                .highlight(Color.Transparent.copy(alpha = 0.3f)),
            color = Color(0xFFE37521),
            autoSize = TextAutoSize.StepBased(
                dpToSp(4.dp),
                dpToSp(dimen(R.dimen.buy_ticket_bonus_gift_title_ts)),
                dpToSp(1.dp)
            ),
            fontSize = dpToSp(dimen(R.dimen.buy_ticket_bonus_gift_title_ts)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(lineHeight = 1.1.em)
        )
        // SpaceEvenly splits the width left over by the two items into three equal gaps: before,
        // between and after them. For example, in a 200dp row with two 80dp items, 40dp remains,
        // giving gaps of about 13.3dp each.
        Row(
            modifier = Modifier.width(dimen(R.dimen.buy_ticket_bonus_gift_panel_w)),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            BonusGiftItem(bonusGiftPanelState.firstGiftImage, bonusGiftPanelState.firstGiftText)
            BonusGiftItem(bonusGiftPanelState.secondGiftImage, bonusGiftPanelState.secondGiftText)
        }
    }
}

@Composable
public fun BuyGoldTicketScreen(
    state: BuyGoldTicket.ViewState,
    freeGoldTicket: Boolean,
    onEvent: (BuyGoldTicket.Event) -> Unit = {}
) {
    // Loading composes nothing, so the screen stays blank until a Content state arrives.
    when (state) {
        is BuyGoldTicket.ViewState.Loading -> Unit
        is BuyGoldTicket.ViewState.Content -> {
            Box(modifier = Modifier.fillMaxSize()) {
                // Crop scales the background to cover the whole screen and trims any overflow,
                // keeping its aspect ratio.
                AsyncImage(
                    model = state.backgroundImage,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .highlight(Color.Green.copy(alpha = 0.3f)),
                    contentScale = ContentScale.Crop
                )
                Body(state, freeGoldTicket, Modifier.align(Alignment.Center), onEvent)
                // CloseButton is composed last, so it draws above the background and the popup at
                // the top-end corner. A tap sends only BuyGoldTicket.Event.Close.
                CloseButton(Modifier.align(Alignment.TopEnd)) {
                    onEvent(BuyGoldTicket.Event.Close)
                }
            }
        }
    }
}
