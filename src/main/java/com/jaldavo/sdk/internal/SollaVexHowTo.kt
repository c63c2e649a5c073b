/*
 * Draws a full-screen how-to overlay with an uppercased title, a description, an optional image
 * loaded from a file, a "touch to continue" hint and a close button at the top right. Any tap on
 * the screen calls onAnyTouched, and the close button calls onClose. Text sizes come from
 * dimension resources converted by dpToSp, so they ignore the user's font scale, and the title and
 * description share a shadowed style. bottomAligned decides whether the hint follows the content
 * or is pinned to the screen bottom.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.File

@Composable
fun BottomText(modifier: Modifier = Modifier) {
    // The caller's modifier decides placement, which lets the same hint sit under the content or
    // at the screen bottom.
    Text(
        text = stringResource(StringRes.touch_to_continue),
        modifier = modifier,
        fontSize = dimensionResource(ResIds.decor_event_how_to_bottom_text_ts).dpToSp(),
        color = colorResource(ColorIds.decor_event_how_to_text_white70),
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}
@Composable
fun SollaVexHowToComposable(
    title: String,
    description: String,
    bottomAligned: Boolean,
    image: File?,
    onClose: () -> Unit,
    onAnyTouched: () -> Unit,
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            // With only an onTap handler, the callback fires when a tap completes, not on press.
            detectTapGestures {
                onAnyTouched()
            }
        }) {
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = onClose,
        )
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(title)
            DescriptionText(description)
            // With no image file, nothing is drawn and the hint moves up directly under the
            // description.
            if (image != null) HowToImage(image)
            // In this layout the hint stays inside the centered column, padded from the content
            // above it.
            if (!bottomAligned)
                BottomText(
                    modifier = Modifier.padding(
                        top = dimensionResource(ResIds.decor_event_how_to_bottom_text_padding_t)
                    )
                )
        }
        // When bottom-aligned, the hint is pinned to the bottom of the screen instead of following the content
        if (bottomAligned)
            BottomText(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = dimensionResource(ResIds.decor_event_how_to_bottom_text_padding_b)
                    )
            )
    }
}

@Composable
fun DescriptionText(text: String) {
    // Width is capped by a dimension resource, so long descriptions wrap into a centered block
    // instead of spanning the screen.
    Text(
        modifier = Modifier
            .widthIn(max = dimensionResource(ResIds.decor_event_how_to_description_max_w))
            .padding(
                top = dimensionResource(ResIds.decor_event_how_to_description_padding_t),
                bottom = dimensionResource(ResIds.decor_event_how_to_description_padding_b),
            ),
        text = text,
        fontSize = dimensionResource(ResIds.decor_event_how_to_description_ts).dpToSp(),
        color = colorResource(ColorIds.decor_event_how_to_text),
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center,
        style = shadowStyle(ColorIds.decor_event_how_to_text, ColorIds.decor_event_how_to_text_shadow),

        )
}


@Composable
fun TitleText(text: String) {
    Text(
        text = "${text.uppercase()}",
        fontSize = dimensionResource(ResIds.decor_event_how_to_title_ts).dpToSp(),
        color = colorResource(ColorIds.decor_event_how_to_text),
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
        style = shadowStyle(ColorIds.decor_event_how_to_text, ColorIds.decor_event_how_to_text_shadow),
    )
}

@Composable
private fun HowToImage(image: File) {
    // Coil decodes the file asynchronously, and the null content description marks the image as
    // decorative for accessibility services.
    AsyncImage(
        model = ImageRequest.Builder(
            LocalContext.current
        ).data(image).build(),
        contentDescription = null
    )
}

// Converts a dimension to sp so that the text size ignores the user's font scale
@Composable
fun Dp.dpToSp(): TextUnit {
    val density = LocalDensity.current
    // Example: a 20dp resource at font scale 1.3 gives about 15.38sp, which the scale turns back
    // into 20dp, so the size matches the dimension.
    return (value / density.fontScale).sp
}

/**
 * Shadow offset and blur are in pixels: 2 px right and down with a 3 px blur; an explicit color
 * given to Text takes precedence over this style's color.
 */
@Composable
private fun shadowStyle(color: Int, shadowColor: Int): TextStyle = TextStyle(
    color = colorResource(color),
    shadow = Shadow(
        color = colorResource(shadowColor),
        offset = Offset(x = 2f, y = 2f),
        blurRadius = 3f,
    ),
)
