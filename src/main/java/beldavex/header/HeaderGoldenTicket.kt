/*
 * Draws a golden-ticket header card by stacking a background image, two corner decorations and a
 * centred column with a title and, for non-premium users, a buy button. The device type, read from
 * the composition, picks both the background asset and the button size. The premium flag changes
 * two things: the right-corner image becomes a check mark, and the button disappears. A tap on the
 * button sends MainScreenEvent.OnSkipClick through the caller's onClick. The preview functions
 * wrap the card in MagicPuzzleTheme with default MainResources and a fixed size.
 */
package beldavex.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import app.res.ids.DeviceType2
import app.res.ids.localDeviceType
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources2.Dimens
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import coil3.compose.AsyncImage
import ui.modifiers.previewBackground
import ui.widget.ButtonType
import ui.widget.LoadingCommonButton

/**
 * Box children are drawn in the order they are declared, so each image lies over the previous one
 * and the title column is drawn on top. The r parameter supplies every image model. onClick
 * defaults to a no-op, so the button does nothing unless the caller passes a handler.
 */
@Composable
internal fun HeaderGoldenTicket(
    title: String,
    isPremium: Boolean,
    r: MainResources,
    modifier: Modifier = Modifier,
    onClick: (MainScreenEvent) -> Unit = {}
) {
    // This is a CompositionLocal read, so the card recomposes and can swap its background and
    // button size when the provided device type changes.
    val deviceType = localDeviceType.current
    // Any device whose type reports isTablet gets the tablet background; every other device gets
    // the phone background.
    val bgId =
        if (deviceType.isTablet) {
            r.headerGoldenTicketBgTablet
        } else {
            r.headerGoldenTicketBgPhone
        }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // FillBounds stretches the background to exactly the ticket width and height, ignoring its
        // aspect ratio, so the artwork always fills the card.
        AsyncImage(
            model = bgId,
            contentDescription = null,
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
                .previewBackground(Color.Yellow),
            contentScale = ContentScale.FillBounds
        )
        // The Box aligns this decoration to TopStart, and the padding insets it from the top-left
        // corner.
        AsyncImage(
            model = r.headerGoldenTicketDecor,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = dr(Dimens.main_header_golden_ticket_decor_p_h),
                    top = dr(Dimens.main_header_golden_ticket_decor_p_t)
                )
                .size(dr(Dimens.main_header_golden_ticket_decor_s))
                .previewBackground(Color.Red)
        )
        // This corner mirrors the left one: it uses the same inset and size values, applied to end
        // and top instead of start and top. A non-premium card shows the same decor image in both
        // corners. A premium card shows the check here instead.
        AsyncImage(
            model = if (isPremium) {
                r.headerGoldenTicketCheck
            } else {
                r.headerGoldenTicketDecor
            },
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = dr(Dimens.main_header_golden_ticket_decor_p_t),
                    end = dr(Dimens.main_header_golden_ticket_decor_p_h)
                )
                .size(dr(Dimens.main_header_golden_ticket_decor_s))
                .previewBackground(Color.Red)
        )
        // The Column is centred in the Box and stacks its children from the top. It holds the
        // title and the optional button.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Setting includeFontPadding to false drops Android's extra ascent and descent
            // padding, so the title's height matches its glyphs inside the fixed-size card.
            Text(
                text = title,
                fontSize = dpToSp(Dimens.main_header_golden_ticket_title_fs),
                fontWeight = FontWeight.Black,
                color = Color(0xFF944E1D),
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            if (!isPremium) {
                // Only an exact match with DeviceType2.Tablet720 gets SMALL. Phones and every
                // other tablet type get SMALL_32.
                val type = if (deviceType == DeviceType2.Tablet720) {
                    ButtonType.SMALL
                } else {
                    ButtonType.SMALL_32
                }
                // The button's label comes from text_buy, but its click sends OnSkipClick. widthIn
                // sets only a minimum, so a longer translated label can make the button wider than
                // that dimension.
                LoadingCommonButton(
                    buttonType = type,
                    onClick = { onClick(MainScreenEvent.OnSkipClick) },
                    modifier = Modifier.widthIn(
                        min = dr(Dimens.main_header_golden_ticket_buy_btn_min_w)
                    ),
                    text = stringResource(StringResourceIds.text_buy)
                )
            }
        }
    }
}

/**
 * The previews pass the same ticket width and height as the background image, so the Box matches
 * its artwork. Each one uses a literal title and default MainResources.
 */
@Preview
@Composable
fun HeaderGoldenTicketNoPremiumPhone() {
    MagicPuzzleTheme {
        HeaderGoldenTicket(
            title = "$450",
            isPremium = false,
            r = MainResources(),
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
        )
    }
}

@Preview
@Composable
fun HeaderGoldenTicketNoPremiumTablet600() {
    MagicPuzzleTheme {
        HeaderGoldenTicket(
            title = "$450",
            isPremium = false,
            r = MainResources(),
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
        )
    }
}

@Preview
@Composable
fun HeaderGoldenTicketNoPremiumTablet720() {
    MagicPuzzleTheme {
        HeaderGoldenTicket(
            title = "$450",
            isPremium = false,
            r = MainResources(),
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
        )
    }
}

/**
 * These premium variants leave out the button and show the check image in the right corner.
 */
@Preview
@Composable
fun HeaderGoldenTicketPremiumPhone() {
    MagicPuzzleTheme {
        HeaderGoldenTicket(
            title = "$450",
            isPremium = true,
            r = MainResources(),
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
        )
    }
}

@Preview
@Composable
fun HeaderGoldenTicketPremiumTablet600() {
    MagicPuzzleTheme {
        HeaderGoldenTicket(
            title = "$450",
            isPremium = true,
            r = MainResources(),
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
        )
    }
}

@Preview
@Composable
fun HeaderGoldenTicketPremiumTablet720() {
    MagicPuzzleTheme {
        HeaderGoldenTicket(
            title = "$450",
            isPremium = true,
            r = MainResources(),
            modifier = Modifier
                .width(dr(Dimens.main_header_golden_ticket_w))
                .height(dr(Dimens.main_header_golden_ticket_h))
        )
    }
}
