/*
 * Shows the purchase-success popup for a PurchasedState: nothing while loading, and once loaded a
 * full-screen confetti image with a centered popup and a close button over it.
 * PurchaseSuccessScreen builds the outer layer and passes the loaded state and callback to Body.
 * Body stacks the popup background, image, title, HTML description and OK button inside a
 * fixed-size box. User input returns only through onEvent as SendDialogAction values.
 */
package purchasesuccess

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.resources2.Dimens
import app.resources2.Drawables
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.FontResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.beldavex.presentation.purchased.PurchasedState
import com.evrito.feature.beldavex.presentation.purchased.SendDialogAction
import java.io.File
import ui.modifiers.previewBackground
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import ui.widget.CloseButton
import ui.widget.ImageDrawable
import ui.widget.SmallCommonOvalButtonGreen

/**
 * Chooses what to show by state type alone; isTablet only reaches Body, and the default onEvent
 * ignores every action, which the previews rely on.
 */
@Composable
internal fun PurchaseSuccessScreen(
    state: PurchasedState,
    isTablet: Boolean,
    onEvent: (SendDialogAction) -> Unit = {},
) {
    when (state) {
        // No placeholder is drawn, so the screen stays blank until the state becomes Loaded.
        PurchasedState.Loading -> {
            //Intentionally empty
        }

        is PurchasedState.Loaded -> {
            // Box children draw in declaration order, so the confetti lies beneath the popup and
            // the close button sits on top where it receives taps.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Crop fills the screen while keeping the image's aspect ratio and cuts off the
                // overflow.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .previewBackground(color = Color.Red.copy(alpha = 0.3f)),
                    model = state.confetti,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )

                Body(
                    modifier = Modifier.align(Alignment.Center),
                    isTablet = isTablet,
                    onEvent = onEvent,
                    state = state
                )

                // The close button sends SendDialogDismiss; this screen keeps no state, so the
                // caller decides what dismissal does.
                CloseButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    onClick = { onEvent(SendDialogAction.SendDialogDismiss) }
                )
            }
        }
    }
}

@Composable
fun Body(
    isTablet: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (SendDialogAction) -> Unit = {},
    state: PurchasedState.Loaded,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // The popup size comes from dimension resources, so it does not stretch with the screen;
        // the caller's modifier only positions the wrapper.
        Box(
            modifier = Modifier
                .width(dimensionResource(Dimens.purchase_success_popup_w))
                .height(dimensionResource(Dimens.purchase_success_popup_h)),
            contentAlignment = Alignment.TopStart,

            ) {

            // FillBounds stretches the background to the exact popup size and ignores its aspect
            // ratio.
            ImageDrawable(
                modifier = Modifier.fillMaxSize(),
                drawableRes = Drawables.beldavex_popup_bg,
                contentScale = ContentScale.FillBounds
            )

            // Aligned to the popup's top center, then moved down by the offset, which shifts
            // drawing without changing layout size.
            AsyncImage(
                modifier = Modifier
                    .width(dr(Dimens.purchase_success_image_w))
                    .height(dr(Dimens.purchase_success_image_h))
                    .align(Alignment.TopCenter)
                    .offset(
                        y = dr(Dimens.purchase_success_image_offsetY),
                    )
                    .previewBackground(color = Color.Red),
                model = state.image,
                contentDescription = null,
            )

            // With one line allowed, step-based auto size picks the largest size that fits the
            // title width. It searches from the resource maximum down to the 4.dp equivalent in
            // 1.dp steps: a maximum of 20 tries 20, 19, 18 and so on.
            Text(
                modifier = Modifier
                    .width(dr(Dimens.purchase_success_title_w))
                    .offset(y = dr(Dimens.purchase_success_title_offset_top))
                    .align(Alignment.TopCenter),
                text = state.title,
                color = Color(0xFFEEEBE0),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = dpToSp(4.dp),
                    maxFontSize = dpToSp(dr(Dimens.purchase_success_title_size)),
                    stepSize = dpToSp(1.dp),
                ),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(FontResourceIds.el_messiri)),
                maxLines = 1,
            )

            // HTML in the description becomes styled text, and the fixed width and height let auto
            // size shrink the text until it fits that box; line height stays 1.3 times the chosen
            // size.
            Text(
                modifier = Modifier
                    .width(dr(Dimens.purchase_success_desc_w))
                    .height(dr(Dimens.purchase_success_desc_h))
                    .offset(y = dr(Dimens.purchase_success_desc_offset_top))
                    .previewBackground(color = Color(0x7700FF00))
                    .align(Alignment.TopCenter),
                text = AnnotatedString.fromHtml(state.description),
                color = Color(0xFF78553C),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = dpToSp(4.dp),
                    maxFontSize = dpToSp(dr(Dimens.purchase_success_desc_text_size)),
                    stepSize = dpToSp(1.dp),
                ),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = TextStyle(lineHeight = 1.3.em),
            )

            // Anchored to the bottom center and shifted by the offset; the OK tap sends
            // SendDialogRetry, and isTablet is passed as isCommon.
            SmallCommonOvalButtonGreen(
                modifier = Modifier
                    .width(dr(Dimens.purchase_success_btn_w))
                    .align(Alignment.BottomCenter)
                    .offset(y = dr(Dimens.purchase_success_btn_offsetY)),
                text = stringResource(StringResourceIds.ok),
                isCommon = isTablet,
                onClick = { onEvent(SendDialogAction.SendDialogRetry) }
            )
        }
    }
}

@Preview
@Composable
fun PurchaseSuccessScreenPhone() {
    PreviewScreen(false)
}

@Preview
@Composable
fun PurchaseSuccessScreenTablet() {
    PreviewScreen(true)
}

/**
 * Wraps a fixed Loaded state with sample text in the app theme and leaves onEvent at its no-op
 * default.
 */
@Composable
private fun PreviewScreen(isTablet: Boolean) {
    MagicPuzzleTheme {
        PurchaseSuccessScreen(
            isTablet = isTablet,
            state = PurchasedState.Loaded(
                title = "Purchase successful!",
                image = File(""),
                confetti = File(""),
                description = "You have received gifts and access to special rewards for buying a Golden Ticket!"
            )
        )
    }
}
