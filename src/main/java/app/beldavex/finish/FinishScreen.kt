/*
 * Draws the finish popup from a FinishState and reports user actions back through one onEvent
 * callback. FinishScreen draws nothing while Loading. For Loaded, it stacks three layers: a
 * full-screen confetti image, the centered popup built by Body, and a close button in the
 * top-right corner. Body lays out the title, end image, description and continue button from the
 * Loaded fields and the Dimens sizes. The continue button sends OnBackPressed and the close button
 * sends OnCloseClick, so the caller tells the two exits apart by event type.
 */
package app.beldavex.finish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources2.Dimens
import app.resources2.Drawables
import com.rentania.mpuzzle.android.FontResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.beldavex.presentation.finish.FinishEvent
import com.evrito.feature.beldavex.presentation.finish.FinishState
import coil3.compose.AsyncImage
import ui.modifiers.previewBackground
import ui.widget.CloseButton
import ui.widget.ImageDrawable
import ui.widget.SmallCommonOvalButtonGreen

/**
 * Body takes only the Loaded state, so FinishScreen must narrow the state before calling it; the
 * defaults for modifier and onEvent let it render without a listener.
 */
@Composable
internal fun Body(
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (FinishEvent) -> Unit = {},
    state: FinishState.Loaded,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The popup has a fixed width and height, and its children are stacked in order:
        // background, then content column, then button. The button is declared last, so it draws
        // over both.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(dr(Dimens.start_popup_w))
                .height(dr(Dimens.start_popup_h))
        ) {
            // FillBounds stretches the background to exactly the popup box and ignores the
            // drawable's aspect ratio, so the frame always matches start_popup_w by start_popup_h.
            ImageDrawable(
                drawableRes = Drawables.beldavex_popup_bg,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )

            Column(
                Modifier.fillMaxWidth(),
                Arrangement.Top,
                Alignment.CenterHorizontally
            ) {
                // The spacers in this column place each element a fixed distance below the
                // previous one; the title, image and description are not centered vertically.
                Spacer(Modifier.height(dr(Dimens.start_popup_title_padding_top)))
                // With maxLines = 1 and a fixed width, StepBased auto-size tries sizes from the
                // title text dimen down to 4dp in 1dp steps. For example, with a 20dp maximum it
                // tries 20, 19, 18 and so on, and uses the first size at which the title fits on
                // one line.
                Text(
                    text = state.title,
                    modifier = Modifier.width(
                        dr(Dimens.start_popup_title_w)
                    ),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = dpToSp(4.dp),
                        maxFontSize = dpToSp(dr(Dimens.start_popup_title_text)),
                        stepSize = dpToSp(1.dp)
                    ),
                    color = Color(0xFFEEEBE0),
                    fontSize = dpToSp(dr(Dimens.start_popup_title_text)),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(FontResourceIds.el_messiri)),
                    maxLines = 1
                )
                Spacer(Modifier.height(dr(Dimens.start_popup_image_padding_top)))

                AsyncImage(
                    model = state.imageEnd,
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(Dimens.start_popup_image_w))
                        .height(dr(Dimens.start_popup_image_h))
                        .previewBackground(Color.Red)
                )

                Spacer(Modifier.height(dr(Dimens.start_popup_description_padding_vertical)))

                // The description box fixes both width and height, and the Text is centered inside
                // it. Because there is no maxLines, auto-size can wrap the text and shrinks it
                // step by step until the wrapped block fits the box height.
                Box(
                    modifier = Modifier
                        .width(dr(Dimens.start_popup_description_w))
                        .height(dr(Dimens.start_popup_description_h))
                ) {
                    Text(
                        text = state.description,
                        modifier = Modifier.align(Alignment.Center),
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = dpToSp(4.dp),
                            maxFontSize = dpToSp(dr(Dimens.start_popup_description_text)),
                            stepSize = dpToSp(1.dp)
                        ),
                        color = Color(0xFF78553C),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            lineHeight = 1.1.em
                        )
                    )
                }
            }

            // The button is pinned to the popup's bottom edge and shifted by
            // start_popup_continue_offsetY. Its click sends OnBackPressed, so continuing is
            // handled the same as a back press.
            SmallCommonOvalButtonGreen(
                isTablet,
                text = stringResource(StringResourceIds.cont),
                modifier = Modifier
                    .width(dr(Dimens.start_popup_continue_w))
                    .align(Alignment.BottomCenter)
                    .offset(y = dr(Dimens.start_popup_continue_offsetY)),
                onClick = { onEvent(FinishEvent.OnBackPressed) }
            )
        }
    }
}

@Composable
internal fun FinishScreen(
    state: FinishState,
    isTablet: Boolean,
    onEvent: (FinishEvent) -> Unit = {},
) {
    when (state) {
        // Loading emits no UI, so the screen stays blank until a Loaded state arrives.
        FinishState.Loading -> {}
        is FinishState.Loaded -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                // The confetti is declared first, so it sits behind the popup. Crop scales it to
                // cover the whole screen while keeping its aspect ratio, and clips whatever
                // overflows.
                AsyncImage(
                    model = state.confetti,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .previewBackground(Color.Red.copy(alpha = 0.3f)),
                    contentScale = ContentScale.Crop
                )

                Body(
                    isTablet = isTablet,
                    modifier = Modifier.align(Alignment.Center),
                    state = state,
                    onEvent = onEvent
                )

                // The close button is declared last, so it draws on top in the TopEnd corner and
                // stays clickable over the confetti and popup.
                CloseButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { onEvent(FinishEvent.OnCloseClick) }
                )
            }
        }
    }
}

/**
 * Both previews pass FinishState.Loading, so they render only the themed background and none of
 * the Loaded layout.
 */
@Preview(heightDp = 800, widthDp = 411, showBackground = true)
@PreviewScreenSizes
@Composable
fun FinishScreenPhone() = MagicPuzzleTheme {
    FinishScreen(state = FinishState.Loading, isTablet = false)
}

@Preview(heightDp = 1280, widthDp = 800, showBackground = true, device = Devices.TABLET)
@Composable
fun FinishScreenTablet() = MagicPuzzleTheme {
    FinishScreen(state = FinishState.Loading, isTablet = true)
}
