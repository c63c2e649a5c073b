/*
 * Draws the finish popup for a loaded state as a full-screen layer: a cropped background image, a
 * fixed-size framed panel in the middle with title, image, description and a continue button, and
 * a close button in the top-right corner. renderFinishScreen chooses what to draw from the
 * LoadState, and renderBody lays out the panel. User actions leave only through onEvent: close
 * sends SendDialogConfirmed and continue sends SendDialogRetried. captureHintsEnabled is passed
 * down to turn the continue button on or off, and all panel sizes and gaps come from dimension
 * resources.
 */
@file:JvmName("FinishScreenUi")

package com.jaldavo.sdk.internal

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImage

@Composable
fun renderFinishScreen(
    state: LoadState,
    captureHintsEnabled: Boolean,
    onEvent: (SendDialogEvent) -> Unit = {},
) {
    // Empty draws nothing at all, so nothing on screen can be tapped and no event can be sent
    // until the state becomes Loaded.
    when (state) {
        LoadState.Empty -> Unit
        is LoadState.Loaded -> {
            // Children of a Box are drawn in order, so the close button lies over the body and the
            // body over the background image.
            Box(modifier = Modifier.fillMaxSize()) {
                // Crop scales the image to cover the whole screen while keeping its aspect ratio
                // and cuts off what overflows; the modifier passes a black color at 30% alpha to
                // withBackground.
                AsyncImage(
                    model = state.backgroundImage,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .withBackground(Color.Black.copy(alpha = 0.3f)),
                    contentScale = ContentScale.Crop,
                )
                // renderBody adds fillMaxSize after this Center alignment, so the body still spans
                // the whole screen and centers its own panel.
                renderBody(
                    captureHintsEnabled = captureHintsEnabled,
                    modifier = Modifier.align(Alignment.Center),
                    onEvent = onEvent,
                    state = state,
                )
                CloseButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = {
                        onEvent(SendDialogEvent.SendDialogConfirmed)
                    },
                )
            }
        }
    }
}

@Composable
fun renderBody(
    captureHintsEnabled: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (SendDialogEvent) -> Unit = {},
    state: LoadState.Loaded,
) {
    // The caller's modifier comes first and fillMaxSize is added after it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The panel has a fixed size from resources, and its three children stack: background art,
        // content column, then the continue button on top.
        Box(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .width(dimensionResource(DimenIds.start_popup_w))
                    .height(dimensionResource(DimenIds.start_popup_h)),
        ) {
            // FillBounds stretches the art to the exact panel size even if that changes its aspect
            // ratio.
            Image(
                painter = painterResource(DrawableIds.beldavex_popup_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(
                    modifier =
                        Modifier.height(dimensionResource(DimenIds.start_popup_title_padding_top)),
                )
                // The title stays on one line. StepBased tries font sizes from 4dp up to the title
                // text size in 1dp steps, each passed through dpToSp, and uses the largest one
                // that fits the width; with a 20dp title size the steps are 4, 5, … 20.
                Text(
                    text = state.title,
                    modifier = Modifier.width(dimensionResource(DimenIds.start_popup_title_w)),
                    color = Color(0xFFEEEBE0),
                    autoSize =
                        TextAutoSize.StepBased(
                            dpToSp(4.dp),
                            dpToSp(dimensionResource(DimenIds.start_popup_title_text)),
                            dpToSp(1.dp),
                        ),
                    fontSize = dpToSp(dimensionResource(DimenIds.start_popup_title_text)),
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(FontResourceIds.el_messiri)),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )

                Spacer(
                    modifier =
                        Modifier.height(dimensionResource(DimenIds.start_popup_image_padding_top)),
                )

                AsyncImage(
                    model = state.imageEnd,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(dimensionResource(DimenIds.start_popup_image_w))
                            .height(dimensionResource(DimenIds.start_popup_image_h))
                            .withBackground(Color.Black),
                )

                Spacer(
                    modifier =
                        Modifier.height(dimensionResource(DimenIds.start_popup_description_padding_vertical)),
                )

                Box(
                    modifier =
                        Modifier
                            .width(dimensionResource(DimenIds.start_popup_description_w))
                            .height(dimensionResource(DimenIds.start_popup_description_h)),
                ) {
                    // The description has no maxLines, so it may wrap inside its fixed box;
                    // auto-size shrinks it in 1dp steps, down to a 4dp floor, until it fits, and
                    // lines are spaced at 1.1 times the font size.
                    Text(
                        text = state.description,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF78553C),
                        autoSize =
                            TextAutoSize.StepBased(
                                dpToSp(4.dp),
                                dpToSp(dimensionResource(DimenIds.start_popup_description_text)),
                                dpToSp(1.dp),
                            ),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        style = TextStyle(lineHeight = 1.1.em),
                    )
                }
            }

            // The button is aligned to the bottom of the panel and then moved by offsetY, so a
            // positive value pushes it past the panel's lower edge.
            SmallOvalButton(
                isEnabled = captureHintsEnabled,
                modifier =
                    Modifier
                        .width(dimensionResource(DimenIds.start_popup_continue_w))
                        .align(Alignment.BottomCenter)
                        .offset(y = dimensionResource(DimenIds.start_popup_continue_offsetY)),
                title = stringResource(R.string.cont),
                onClick = { onEvent(SendDialogEvent.SendDialogRetried) },
            )
        }
    }
}
