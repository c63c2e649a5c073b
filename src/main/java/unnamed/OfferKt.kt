/*
 * Draws a fixed-size subscription offer card from an OfferState and reports taps back through an
 * onEvent callback. Offer centers OfferBody in a full-width Box and lays a close button over its
 * top-end corner. OfferBody stacks layers in one Box: a background bitmap decoded from a file
 * chosen by orientation, a thin border drawable, then texts and a subscribe button. Each
 * foreground element is aligned to the top center, so its vertical position comes only from its
 * top padding dimension. Two events are sent: CloseClicked and SubscribeClicked.
 */
package unnamed

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.widget.CloseButton
import com.jaldavo.sdk.internal.ColorRes
import com.jaldavo.sdk.internal.DrawableRes
import ui.widget.ImageDrawable as IconButtons
import com.jaldavo.sdk.internal.OfferDimenIds
import com.evrito.feature.qualavan.presentation.offer.OfferEvent
import com.evrito.feature.qualavan.presentation.offer.OfferState
import ui.widget.SmallOvalButtonGreen as SmallOvalButton
import com.jaldavo.sdk.internal.StringRes
import app.res.ids.dr as dimenDp
import app.res.ids.dpToSp as dimenSp
import app.res.ids.dpToPx
import java.util.Locale

/**
 * isTablet is passed on as isVertical, so tablets get the vertical background file and other
 * devices the horizontal one. onEvent defaults to a no-op, so taps are dropped when the caller
 * gives no handler.
 */
@Composable
fun Offer(
    state: OfferState,
    isTablet: Boolean,
    onEvent: (OfferEvent) -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        OfferBody(
            state = state,
            isVertical = isTablet,
            modifier = Modifier.align(Alignment.Center),
            onEvent = onEvent
        )
        // Declared after the body, so it draws above the body and receives taps where the two
        // overlap.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = { onEvent(OfferEvent.CloseClicked) }
        )
    }
}

@Composable
fun OfferBody(
    state: OfferState,
    isVertical: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (OfferEvent) -> Unit
) {
    // Children of this Box draw in declaration order, so each later element paints over the
    // earlier ones; the card's size comes from two dimension lookups, not from its content.
    Box(
        modifier = modifier
            .width(dimenDp(OfferDimenIds.offer_body_w))
            .height(dimenDp(OfferDimenIds.offer_body_h))
    ) {
        // The state holds two background files, and only the one matching the orientation is
        // decoded.
        val file = if (isVertical) state.bgVertical else state.bgHorizontal
        // Decoded again only when the file changes
        val bitmap = remember(file) {
            // decodeFile gives null for a missing or undecodable file, and the safe call keeps
            // that null so the check below can skip the image.
            BitmapFactory.decodeFile(file.absolutePath)?.asImageBitmap()
        }
        // Without a bitmap the card still shows the border, texts and button, just with no
        // background picture.
        if (bitmap != null) {
            // FillBounds stretches the picture to the box without keeping its aspect ratio; it is
            // inset by 1dp on each side and its corners are clipped with a 14dp radius.
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .padding(1.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp)),
                contentScale = ContentScale.FillBounds
            )
        }

        // Drawn after the background so this drawable sits over the picture's edges; it is
        // stretched the same way.
        IconButtons(
            drawableRes = DrawableRes.border_transparent_thin,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )


        // textColor must be a string android.graphics.Color.parseColor accepts, such as "#RRGGBB"
        // or "#AARRGGBB"; any other value makes parseColor throw while composing. The title and
        // description share this color.
        Text(
            text = state.title,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = dimenDp(OfferDimenIds.offer_title_p_t),
                ),
            style = TextStyle(
                fontSize = dimenSp(OfferDimenIds.offer_title_ts),
                fontWeight = FontWeight.Medium,
                color = Color(android.graphics.Color.parseColor(state.textColor)),
                shadow = Shadow(
                    color = colorResource(ColorRes.shadow_66),
                    offset = Offset(0f, dpToPx(1.dp)),
                    blurRadius = dpToPx(3.dp)
                )
            )
        )

        // Locale.ROOT keeps the uppercasing independent of the device language, so a Turkish
        // locale does not turn "i" into a dotted capital. The start and end padding narrow the
        // width, so long subtitles wrap into centered lines.
        Text(
            text = state.subtitle.uppercase(Locale.ROOT),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = dimenDp(OfferDimenIds.offer_subtitle_p_t),
                    start = dimenDp(OfferDimenIds.offer_subtitle_p_h),
                    end = dimenDp(OfferDimenIds.offer_subtitle_p_h),
                ),
            style = TextStyle(
                fontSize = dimenSp(OfferDimenIds.offer_subtitle_ts),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                color = Color(0xFFFFFFFF),
                shadow = Shadow(
                    color = colorResource(ColorRes.shadow_66),
                    offset = Offset(0f, dpToPx(1.dp)),
                    blurRadius = dpToPx(3.dp)
                )
            )
        )

        // Taken from a string resource rather than the state, so it reads the same for every
        // offer; its shadow falls 3dp down with a different shadow color, against 1dp for the
        // title and subtitle.
        Text(
            text = stringResource(
                StringRes.subscription_sale_offer_duration
            ),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = dimenDp(OfferDimenIds.offer_duration_p_t),
                ),
            style = TextStyle(
                fontSize = dimenSp(OfferDimenIds.offer_duration_ts),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color(0xFFFFFFFF),
                shadow = Shadow(
                    color = colorResource(ColorRes.shadow_quarter),
                    offset = Offset(0f, dpToPx(3.dp)),
                    blurRadius = dpToPx(3.dp)
                )
            )
        )

        // Uses the same parsed textColor as the title but has no shadow.
        Text(
            text = state.description,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = dimenDp(OfferDimenIds.offer_description_p_t),
                ),
            style = TextStyle(
                fontSize = dimenSp(OfferDimenIds.offer_description_ts),
                fontWeight = FontWeight.Normal,
                color = Color(android.graphics.Color.parseColor(state.textColor))
            )
        )

        // widthIn sets only a minimum, so a longer label widens the button while a short one never
        // makes it narrower than that dimension.
        SmallOvalButton(
            text = stringResource(StringRes.subscribe),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = dimenDp(OfferDimenIds.offer_subscribe_btn_p_t))
                .widthIn(min = dimenDp(OfferDimenIds.offer_subscribe_btn_min_w)),
            onClick = { onEvent(OfferEvent.SubscribeClicked) }
        )

        // Also a fixed resource string with a fixed opaque color, so only its top padding and text
        // size vary with the dimension set.
        Text(
            text = stringResource(
                StringRes.subscription_sale_offer_price_description
            ),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = dimenDp(OfferDimenIds.offer_price_description_p_t),
                ),
            style = TextStyle(
                fontSize = dimenSp(OfferDimenIds.offer_price_description_ts),
                fontWeight = FontWeight.Normal,
                color = Color(0xFFF5FFD3)
            )
        )
    }
}
