/*
 * Builds a full-screen how-to overlay in Compose: a centered column with an uppercased title, a
 * description, an optional image loaded from a local file and a tap-to-continue hint, with a close
 * button in the top end corner. Any tap on the overlay calls onAnyTouched, and the close button
 * calls onClose. The isTablet flag only moves the hint: on phones it sits in the column under the
 * content, on tablets it is pinned to the bottom center of the screen. Text sizes come from
 * dimension resources converted by dpToSp so they ignore the user's font scale, and the title and
 * description share one shadowed style.
 */
package com.evrito.feature.sollavex.presentation.howto

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rentania.mpuzzle.android.StringResourceIds
import sollavex.SollaVexDimens
import sollavex.SollaVexStrings
import java.io.File
import ui.widget.CloseButton

@Composable
internal fun SollaVexHowToComposable(
    title: String,
    description: String,
    isTablet: Boolean,
    file: File?,
    onClose: () -> Unit,
    onAnyTouched: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize().pointerInput(Unit) {
            // Each completed tap anywhere in the box calls onAnyTouched; the Unit key keeps the
            // same pointer handler across recompositions instead of restarting it.
            detectTapGestures { onAnyTouched.invoke() }
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Close button.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = onClose
        )

        // Content.
        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TitleText(title)
            DescriptionText(description)

            // A null file skips the image entirely, so the column holds only text, as in both
            // previews.
            file?.showHowToImage()

            // Bottom text for smartphones.
            if (!isTablet) {
                // On phones the hint follows the image inside the column, separated from it by the
                // top padding resource.
                BottomText(
                    modifier = Modifier.padding(
                        top = dimensionResource(id = SollaVexDimens.decor_event_how_to_bottom_text_padding_t)
                    )
                )
            }
        }

        // On tablets the hint is a direct child of the box aligned to BottomCenter, so it stays at
        // the screen bottom however tall the column is.
        if (isTablet) {
            BottomText(
                modifier = Modifier.align(Alignment.BottomCenter).padding(
                    bottom = dimensionResource(id = SollaVexDimens.decor_event_how_to_bottom_text_padding_b)
                )
            )
        }
    }
}

@Composable
private fun File.showHowToImage() {
    // Coil loads the file asynchronously with the current context; a null contentDescription marks
    // the image as decorative, and with no size modifier it takes its loaded size.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(this)
            .build(),
        contentDescription = null,
    )
}

@Composable
fun TitleText(
    text: String
) {
    // Kotlin's uppercase() ignores the device locale. The explicit color argument takes precedence
    // over the color inside the shadow style.
    Text(
        text = text.uppercase(),
        color = colorResource(id = SollaVexStrings.decor_event_how_to_text),
        fontSize = dimensionResource(id = SollaVexDimens.decor_event_how_to_title_ts).dpToSp(),
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
        style = buildTextShadowStyle(
            textColor = SollaVexStrings.decor_event_how_to_text,
            shadowColor = SollaVexStrings.decor_event_how_to_text_shadow
        )
    )
}

@Composable
fun DescriptionText(
    text: String
) {
    // widthIn caps the width so long descriptions wrap within the resource maximum, and the
    // padding spaces the text from the title above and the image below.
    Text(
        text = text,
        modifier = Modifier
            .widthIn(max = dimensionResource(id = SollaVexDimens.decor_event_how_to_description_max_w))
            .padding(
                top = dimensionResource(id = SollaVexDimens.decor_event_how_to_description_padding_t),
                bottom = dimensionResource(id = SollaVexDimens.decor_event_how_to_description_padding_b)
            ),
        color = colorResource(id = SollaVexStrings.decor_event_how_to_text),
        fontSize = dimensionResource(id = SollaVexDimens.decor_event_how_to_description_ts).dpToSp(),
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center,
        style = buildTextShadowStyle(
            textColor = SollaVexStrings.decor_event_how_to_text,
            shadowColor = SollaVexStrings.decor_event_how_to_text_shadow
        )
    )
}

@Composable
fun BottomText(
    modifier: Modifier = Modifier
) {
    // The hint uses a translucent white color and, unlike the title and description, no shadow.
    Text(
        text = stringResource(id = StringResourceIds.touch_to_continue),
        modifier = modifier,
        color = colorResource(id = SollaVexStrings.decor_event_how_to_text_white70),
        fontSize = dimensionResource(id = SollaVexDimens.decor_event_how_to_bottom_text_ts).dpToSp(),
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}

/**
 * Takes color resource ids rather than colors and resolves both through colorResource, so it can
 * only run during composition. The shadow offset and blur are in pixels, so they do not grow with
 * screen density.
 */
@Composable
private fun buildTextShadowStyle(textColor: Int, shadowColor: Int) = TextStyle(
    color = colorResource(id = textColor),
    shadow = Shadow(
        color = colorResource(id = shadowColor),
        offset = Offset(2f, 2f), // управление смещением
        blurRadius = 3f, // управление размытием
    )
)

@Composable
fun Dp.dpToSp(): TextUnit {
    // Sp text is multiplied by fontScale when drawn, so dividing by it here cancels that scaling.
    val fontScale = LocalDensity.current.fontScale
    // For example, 20dp with fontScale 1.3 becomes about 15.38sp, which draws at 20dp.
    return (this.value / fontScale).sp
}

/**
 * Phone preview: a narrow portrait frame exercising the in-column hint branch, with no-op
 * callbacks.
 */
@Preview(showBackground = true, backgroundColor = 0xf0f0f0, widthDp = 280, heightDp = 550)
@Composable
fun SollaVexHowToComposableSmartphone() {
    SollaVexHowToComposable(
        title = "\u041a\u0410\u041a \u0418\u0413\u0420\u0410\u0422\u042c?",
        description = "\u0421\u043e\u0431\u0438\u0440\u0430\u0439\u0442\u0435 \u043f\u0430\u0437\u043b\u044b \u0438 \u0443\u043b\u0443\u0447\u0448\u0430\u0439\u0442\u0435 \u043b\u043e\u043a\u0430\u0446\u0438\u044e \u0441 \u043a\u0430\u0436\u0434\u044b\u043c \u044d\u0442\u0430\u043f\u043e\u043c!",
        isTablet = false,
        file = null,
        onClose = {  },
        onAnyTouched = {}
    )
}

/**
 * Tablet preview: a landscape frame exercising the bottom-pinned hint branch.
 */
@Preview(showBackground = true, backgroundColor = 0xf0f0f0, widthDp = 640, heightDp = 360)
@Composable
fun SollaVexHowToComposableTablet() {
    SollaVexHowToComposable(
        title = "\u041a\u0410\u041a \u0418\u0413\u0420\u0410\u0422\u042c?",
        description = "\u0421\u043e\u0431\u0438\u0440\u0430\u0439\u0442\u0435 \u043f\u0430\u0437\u043b\u044b \u0438 \u0443\u043b\u0443\u0447\u0448\u0430\u0439\u0442\u0435 \u043b\u043e\u043a\u0430\u0446\u0438\u044e \u0441 \u043a\u0430\u0436\u0434\u044b\u043c \u044d\u0442\u0430\u043f\u043e\u043c!",
        isTablet = true,
        file = null,
        onClose = {  },
        onAnyTouched = {}
    )
}
