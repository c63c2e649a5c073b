/*
 * Draws a how-to screen from a HowToState: a gradient title, an optional main image, three step
 * captions side by side, a gold ticket image with a shine behind it next to an HTML-styled
 * description, and a hint at the bottom. HowToScreen centres Body in a full-size Box and lays a
 * CloseButton over its top-end corner. Both report through one onClick callback: a tap on Body
 * sends HowToEvent.ConfirmClick, and the close button sends HowToEvent.DismissClick. Sizes come
 * from Dimens through dr, and font sizes are converted with dpToSp. Images are File values loaded
 * with Coil's AsyncImage.
 */
package howto.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.beldavex.presentation.howto.HowToEvent
import com.evrito.feature.beldavex.presentation.howto.HowToState
import java.io.File
import kotlin.collections.listOf
import app.resources2.Colors
import app.resources2.Dimens
import app.res.ids.dpToSp
import app.res.ids.dr
import ui.widget.CloseButton
import ui.modifiers.previewBackground

/**
 * Stacks the screen's parts top to bottom, centred horizontally. The onClick parameter is accepted
 * here but not read; taps are handled by the modifier that HowToScreen passes in.
 */
@Composable
fun Body(state: HowToState, modifier: Modifier = Modifier, onClick: (event: HowToEvent) -> Unit = {}) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null title falls back to an empty string, so the title Text is always composed.
        TitleText(state.title ?: "")
        Spacer(modifier = Modifier.height(dr(Dimens.how_to_main_img_padding_t)))
        // With no main image, nothing is drawn between the spacer and the step row, and the row
        // moves up by the image's height.
        state.mainImg?.let { HowToImage(it) }
        ThreeTextsRow(
            state.step1,
            state.step2,
            state.step3
        )
        Spacer(modifier = Modifier.height(dr(Dimens.how_to_gold_ticket_description_padding_t)))
        GoldTicketDescription(state.goldTicketImg, state.shine, state.goldTicketDescription)
        // The weighted spacer takes whatever height is left after the other children. When the
        // column has a bounded height, this pushes the bottom hint to its lower edge.
        Spacer(modifier = Modifier.weight(1f))
        BottomText(
            modifier = Modifier
                .padding(
                    bottom = dr(Dimens.how_to_bottom_text_padding_b)
                ),
            textValue = stringResource(StringResourceIds.touch_to_continue)
        )
    }
}

/**
 * Draws one line of centred semi-bold text. The caller's modifier carries the spacing.
 */
@Composable
fun BottomText(modifier: Modifier = Modifier, textValue: String) {
    Text(
        text = textValue,
        modifier = modifier,
        color = colorResource(Colors.how_to_text_white70),
        fontSize = dpToSp(dp = dr(Dimens.how_to_bottom_text_sp)),
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}

/**
 * Draws the gold ticket, with its shine behind it, to the left of the description text, with the
 * two vertically centred. Either image may be null; the text is always drawn.
 */
@Composable
fun GoldTicketDescription(goldTicketImg: File?, shine: File?, description: String) {
    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The shine is declared first, so it is drawn under the ticket. Rotation by -45
            // degrees and the 1.8 scale change only how it is drawn, so the glow can spread past
            // its slot without moving the ticket or the text.
            shine?.let {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(shine).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(Dimens.how_to_gold_ticket_shine_w))
                        .height(dr(Dimens.how_to_gold_ticket_shine_h))
                        .previewBackground(Color.Green.copy(alpha = 0.3f))
                        .rotate(-45f)
                        .matchParentSize()
                        .scale(1.8f)
                )
            }
            // The padding is applied inside the fixed width and height, so it shrinks the picture
            // rather than growing the slot.
            goldTicketImg?.let {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(goldTicketImg).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(Dimens.how_to_gold_ticket_description_icon_w))
                        .height(dr(Dimens.how_to_gold_ticket_description_icon_h))
                        .padding(dr(Dimens.how_to_gold_ticket_description_icon_padding))
                        .previewBackground(Color.Yellow.copy(alpha = 0.3f))
                )
            }
        }
        // fromHtml turns tags into styling. In the smartphone preview, the font tag colours
        // "Golden Ticket." differently from the rest of the text. StepBased auto-size tries sizes
        // in 1dp steps between 4dp and the dimen size, and keeps the largest one that fits in the
        // fixed width within two lines.
        Text(
            text = AnnotatedString.Companion.fromHtml(description),
            modifier = Modifier.width(dr(Dimens.how_to_gold_ticket_description_w)),
            color = colorResource(id = Colors.how_to_gold_ticket_description),
            autoSize = TextAutoSize.StepBased(
                minFontSize = dpToSp(dp = 4.dp),
                maxFontSize = dpToSp(dp = dr(Dimens.how_to_gold_ticket_description_ts)),
                stepSize = dpToSp(dp = 1.dp)
            ),
            fontWeight = FontWeight.Companion.Black,
            maxLines = 2,
            style = TextStyle(lineHeight = 1.1.em)
        )
    }
}

/**
 * Hosts the whole screen and turns the two gestures into HowToEvent values for the caller.
 */
@Composable
fun HowToScreen(
    state: HowToState,
    onClick: (event: HowToEvent) -> Unit = {},
) {
    // Body is declared first, so CloseButton is drawn on top of it. A tap on the close button
    // therefore reaches the button rather than Body.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Body(
            state = state,
            modifier = Modifier
                .align(Alignment.Center)
                .pointerInput(Unit) {
                    // The pointerInput key is Unit, so this detector is started once and kept
                    // across recompositions. Any tap within Body's bounds counts as a confirm.
                    detectTapGestures {
                        onClick(HowToEvent.ConfirmClick)
                    }
                },
            onClick = onClick
        )
        // The close button is aligned to the top-end corner of the full-size Box, independent of
        // Body's layout.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = {
                onClick(HowToEvent.DismissClick)
            }
        )
    }
}

/**
 * Renders the screen with fixed sample text and an HTML-coloured description. mainImg and shine
 * are null, and events are ignored.
 */
@Composable
fun HowToScreenComposableSmartphone() {
    HowToScreen(
        state = HowToState(
            title = "TITLE",
            mainImg = null,
            step1 = "desc1",
            step2 = "desc2",
            step3 = "desc3",
            shine = null,
            goldTicketDescription = "Special rewards are available with the <font color='#FFCC00'>Golden Ticket.</font>"
        ),
        onClick = { }
    )
}

/**
 * Same sample layout as the smartphone variant, but with a longer plain-text description. This
 * exercises the two-line auto-size of the description.
 */
@Composable
fun HowToScreenComposableTablet() {
    HowToScreen(
        state = HowToState(
            title = "TITLE",
            mainImg = null,
            step1 = "desc1",
            step2 = "desc2",
            step3 = "desc3",
            shine = null,
            goldTicketDescription = "Собирайте пазлы и улучшайте локацию с каждым этапом!"
        ),
        onClick = { }
    )
}

/**
 * Places three captions of equal width in one line. The middle one is centred, and the outer two
 * are shifted from the centre.
 */
@Composable
fun ThreeTextsRow(descr1: String, descr2: String, descr3: String) {
    // Worked example: with an item width of 100dp and an offset of 10dp, the side texts move 110dp
    // from the middle. Each is then 10dp away from the middle text's edge.
    val itemWidth = dr(Dimens.how_to_3_texts_item_width)
    val itemOffset = dr(Dimens.how_to_3_texts_item_offset)
    val textStyle = TextStyle(
        color = colorResource(id = ColorResourceIds.white),
        fontSize = dpToSp(dp = dr(Dimens.how_to_3_texts_item_sp)),
        fontWeight = FontWeight.Companion.Bold
    )
    // One auto-size spec is shared by all three captions. Each caption still picks its own size,
    // between 4dp and the dimen size, so that its own text fits.
    val autoSize = TextAutoSize.StepBased(
        minFontSize = dpToSp(dp = 4.dp),
        maxFontSize = dpToSp(dp = dr(Dimens.how_to_3_texts_item_sp)),
        stepSize = dpToSp(dp = 1.dp)
    )
    // The negative y offset draws the row higher without changing the space it takes in the
    // Column. The spacer that follows is therefore still measured from the row's unshifted
    // position.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = -dr(Dimens.how_to_3_texts_holder_padding_t)),
        contentAlignment = Alignment.TopStart
    ) {
        // The middle caption is the one not offset. It stays on the Box's centre line, and the
        // other two are positioned relative to it.
        Text(
            text = descr2,
            modifier = Modifier
                .align(Alignment.Center)
                .width(itemWidth),
            autoSize = autoSize,
            style = textStyle,
            textAlign = TextAlign.Center
        )

        // side texts are shifted from the centered one by an item width plus the gap
        Text(
            text = descr1,
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = -(itemWidth + itemOffset))
                .width(itemWidth),
            autoSize = autoSize,
            style = textStyle,
            textAlign = TextAlign.Center
        )
        // A positive x offset mirrors the first caption, putting step 3 to the right of the middle
        // one.
        Text(
            text = descr3,
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = (itemWidth + itemOffset))
                .width(itemWidth),
            autoSize = autoSize,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws the title centred, with the gradient brush used as its text fill.
 */
@Composable
fun TitleText(textValue: String) {
    // The vertical gradient runs from the first colour at the top of the text to the second at the
    // bottom.
    val gradient = Brush.verticalGradient(
        colors = listOf(
            colorResource(Colors.how_to_title_color_1),
            colorResource(Colors.how_to_title_color_2)
        )
    )
    Text(
        text = textValue,
        modifier = Modifier
            .padding(top = dr(Dimens.how_to_title_padding_t)),
        fontSize = dpToSp(dp = dr(Dimens.how_to_title_ts)),
        fontWeight = FontWeight.Companion.Black,
        textAlign = TextAlign.Center,
        style = TextStyle(brush = gradient)
    )
}

/**
 * Shows the main image in a fixed-size slot, drawn shifted upward by a dimen.
 */
@Composable
private fun HowToImage(file: File) {
    // Like the step row, the offset moves only the drawing, so the Column still reserves the
    // image's full height at its unshifted position.
    Box(
        modifier = Modifier
            .width(dr(Dimens.how_to_main_img_w))
            .height(dr(Dimens.how_to_main_img_h))
            .offset(y = -dr(Dimens.how_to_main_img_offset_t))
            .previewBackground(Color.Red.copy(alpha = 0.3f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is given the same width and height as its Box, so the box's size and the
        // image's size match.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(file).build(),
            contentDescription = null,
            modifier = Modifier
                .width(dr(Dimens.how_to_main_img_w))
                .height(dr(Dimens.how_to_main_img_h))
        )
    }
}
