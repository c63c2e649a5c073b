/*
 * Builds the full-screen "how to" screen from a HowToState: a gradient title, an optional main
 * image, three short texts laid out side by side, a gold ticket row with an optional shine behind
 * its icon, and a prompt at the bottom. Images are loaded from local files through Coil, and sizes
 * and colours come from resources. User input goes out only through the onAction callback. A tap
 * on the body reports the dialog as dismissed, and the close button reports OnClose.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File
import retrofit2.http.Body
import com.evrito.feature.beldavex.presentation.howto.HowToState

@Composable
fun HowToScreen(
    state: HowToState,
    onAction: (SendDialogResult) -> Unit = {},
) {
    // Children of a Box are drawn in order, so the close button, placed last, sits on top of the
    // body in the top-end corner.
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The tap detector sits on the body's own modifier, so only taps inside the body's bounds
        // produce OnSendDialogDismissed.
        Body(
            state = state,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onAction(SendDialogResult.OnSendDialogDismissed)
                            },
                        )
                    },
            onAction = onAction,
        )

        CloseButton(
            Modifier.align(Alignment.TopEnd),
            onClick = {
                onAction(SendDialogResult.OnClose)
            },
        )
    }
}

@Composable
fun Body(
    state: HowToState,
    modifier: Modifier = Modifier,
    onAction: (SendDialogResult) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null title is shown as an empty string, so the title's top padding still takes up
        // space.
        TitleText(
            state.title ?: "",
        )

        Spacer(
            modifier = Modifier.height(dimenRes(DimenResources.how_to_main_img_padding_t)),
        )

        // With no image file, nothing is drawn here and the three texts follow the spacer
        // directly.
        state.howToImage?.let {
            HowToImage(it)
        }

        ThreeTextsRow(
            state.descr1,
            state.descr2,
            state.descr3,
        )

        Spacer(
            modifier = Modifier.height(dimenRes(DimenResources.how_to_gold_ticket_description_padding_t)),
        )

        GoldTicketDescription(
            ticketIcon = state.goldTicketIcon,
            shineImage = state.goldTicketShine,
            description = state.goldTicketDescription,
        )

        // This weighted spacer takes the height left over in the column, which pushes the bottom
        // prompt down to the column's lower edge.
        Spacer(modifier = Modifier.weight(1f))

        BottomText(
            modifier =
                Modifier
                    .padding(bottom = dimenRes(DimenResources.how_to_bottom_text_padding_b)),
            textValue = stringResource(StringRes.touch_to_continue),
        )
    }
}

@Composable
fun ThreeTextsRow(
    descr1: String,
    descr2: String,
    descr3: String,
) {
    // The width is shared by all three texts, so each wraps and shrinks inside the same fixed
    // column.
    val itemWidth = dimenRes(DimenResources.how_to_3_texts_item_width)
    val itemOffset = dimenRes(DimenResources.how_to_3_texts_item_offset)
    val textStyle =
        TextStyle(
            color = colorResource(ColorRes.white),
            fontSize = dimenRes(DimenResources.how_to_3_texts_item_sp).dpToSp(),
            fontWeight = FontWeight.ExtraBold,
        )
    // Each text starts at the resource font size and steps down 1sp at a time, to no less than
    // 4sp, until it fits its width.
    val autoSize =
        TextAutoSize.StepBased(
            minFontSize = 4.dp.dpToSp(),
            maxFontSize = dimenRes(DimenResources.how_to_3_texts_item_sp).dpToSp(),
            stepSize = 1.dp.dpToSp(),
        )
    // The negative y offset moves the whole row up by the holder padding. An offset changes only
    // where the row is drawn, not its layout, so the content below does not move up with it.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .offset(y = -dimenRes(DimenResources.how_to_3_texts_holder_padding_t)),
    ) {
        // The middle text is centred; the other two sit one item width plus the gap to each side of it.
        Text(
            text = descr2,
            modifier = Modifier.align(Alignment.Center).width(itemWidth),
            autoSize = autoSize,
            textAlign = TextAlign.Center,
            softWrap = true,
            style = textStyle,
        )
        // The side texts start from the centre and shift by one item width plus the gap. For
        // example, a 100dp width with a 10dp gap places them at -110dp and +110dp, which leaves
        // 10dp between each pair of neighbouring texts.
        val sideOffset = itemWidth + itemOffset
        Text(
            text = descr1,
            modifier = Modifier.align(Alignment.Center).offset(x = -sideOffset).width(itemWidth),
            autoSize = autoSize,
            textAlign = TextAlign.Center,
            softWrap = true,
            style = textStyle,
        )
        Text(
            text = descr3,
            modifier = Modifier.align(Alignment.Center).offset(x = sideOffset).width(itemWidth),
            autoSize = autoSize,
            textAlign = TextAlign.Center,
            softWrap = true,
            style = textStyle,
        )
    }
}

@Composable
fun TitleText(textValue: String) {
    // The vertical gradient brush runs from the first title colour at the top of the glyphs to the
    // second at the bottom.
    Text(
        text = textValue,
        modifier = Modifier.padding(top = dimenRes(DimenResources.how_to_title_padding_t)),
        style =
            TextStyle(
                brush =
                    Brush.verticalGradient(
                        listOf(
                            colorResource(TextResourceIds.how_to_title_color_1),
                            colorResource(TextResourceIds.how_to_title_color_2),
                        ),
                    ),
            ),
        fontSize = dimenRes(DimenResources.how_to_title_ts).dpToSp(),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun HowToImage(file: File) {
    // The outer box has the same size as the image and is shifted up by the offset resource.
    // Because offset does not change the layout, the following spacer still measures from the
    // unshifted position.
    Box(
        modifier =
            Modifier
                .width(dimenRes(DimenResources.how_to_main_img_w))
                .height(dimenRes(DimenResources.how_to_main_img_h))
                .offset(y = -dimenRes(DimenResources.how_to_main_img_offset_t))
                .debugBackground(Color.Green.copy(alpha = 0.3f)),
    ) {
        AsyncImage(
            modifier =
                Modifier
                    .width(dimenRes(DimenResources.how_to_main_img_w))
                    .height(dimenRes(DimenResources.how_to_main_img_h)),
            model = ImageRequest.Builder(LocalContext.current).data(file).build(),
            contentDescription = null,
        )
    }
}

@Composable
fun GoldTicketDescription(
    ticketIcon: File?,
    shineImage: File?,
    description: String,
) {
    // The icon box and the description are centred vertically against each other.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box takes its size from the ticket icon, the only child that does not use
        // matchParentSize.
        Box {
            // The shine is drawn behind the ticket icon, tilted and scaled beyond the box bounds.
            shineImage?.let {
                AsyncImage(
                    modifier =
                        Modifier
                            .width(dimenRes(DimenResources.how_to_gold_ticket_shine_w))
                            .height(dimenRes(DimenResources.how_to_gold_ticket_shine_h))
                            .debugBackground(Color.Red.copy(alpha = 0.3f))
                            .rotate(-45f)
                            .matchParentSize()
                            .scale(1.8f),
                    model = ImageRequest.Builder(LocalContext.current).data(it).build(),
                    contentDescription = null,
                )
            }

            ticketIcon?.let {
                // The padding comes after the fixed width and height, so it shrinks the drawn icon
                // inside that fixed size rather than enlarging the box.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(it).build(),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(dimenRes(DimenResources.how_to_gold_ticket_description_icon_w))
                            .height(dimenRes(DimenResources.how_to_gold_ticket_description_icon_h))
                            .padding(dimenRes(DimenResources.how_to_gold_ticket_description_icon_padding))
                            .debugBackground(Color.Magenta.copy(alpha = 0.3f)),
                )
            }
        }

        // The description is parsed as HTML into styled text. Autosize steps the font down from
        // the resource size by 1sp, to no less than 4sp, until the text fits its fixed width
        // within two lines. The 1.1em line height keeps those two lines close together.
        Text(
            text = AnnotatedString.fromHtml(description),
            modifier = Modifier.width(dimenRes(DimenResources.how_to_gold_ticket_description_w)),
            color = colorResource(TextResourceIds.how_to_gold_ticket_description),
            autoSize =
                TextAutoSize.StepBased(
                    minFontSize = 4.dp.dpToSp(),
                    maxFontSize = dimenRes(DimenResources.how_to_gold_ticket_description_ts).dpToSp(),
                    stepSize = 1.dp.dpToSp(),
                ),
            fontWeight = FontWeight.Bold,
            softWrap = true,
            maxLines = 2,
            style = TextStyle(lineHeight = 1.1.em),
        )
    }
}

@Composable
fun BottomText(
    modifier: Modifier = Modifier,
    textValue: String,
) {
    // The caller supplies the modifier, which Body uses to add bottom padding. The colour comes
    // from a resource and the text is centred.
    Text(
        text = textValue,
        modifier = modifier,
        color = colorResource(TextResourceIds.how_to_text_white70),
        fontSize = dimenRes(DimenResources.how_to_bottom_text_sp).dpToSp(),
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )
}
