/*
 * Draws the golden-ticket header as a Box whose children stack in declaration order: the ticket
 * image at the back, two corner decorations over it, then a centred column with the title and,
 * until purchase, a buy button. isPurchased decides both the right-hand decoration and whether the
 * button appears; sizes come from dimension resources, and the device type picks the ticket image
 * and button size.
 */
package com.jaldavo.sdk.internal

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

@Composable
internal fun HeaderGoldenTicket(
    title: String,
    isPurchased: Boolean,
    images: SidePanImages,
    modifier: Modifier = Modifier,
    onBuyClick: (TutorialEvent) -> Unit = {},
) {
    // Read from the composition, so the image and button size below follow the device type
    // provided above this call.
    val device = LocalDeviceType.current

    Box(modifier = modifier) {
        // Any tablet gets the tablet ticket image; every other device gets the standard one.
        val imageToShow = if (device.isTablet()) images.ticketTabletImage else images.ticketImage

        // FillBounds stretches the image to the fixed dimen width and height without keeping its
        // aspect ratio.
        FileImage(
            imageToShow,
            null,
            Modifier
                .width(dpResource(R.dimen.main_header_golden_ticket_w))
                .height(dpResource(R.dimen.main_header_golden_ticket_h))
                .imageStyle(ImageStyle.Ticket),
            contentScale = ContentScale.FillBounds,
        )

        // Left corner decoration
        FileImage(
            images.decorImage,
            null,
            Modifier
                .padding(
                    start = dpResource(R.dimen.main_header_golden_ticket_decor_p_h),
                    top = dpResource(R.dimen.main_header_golden_ticket_decor_p_t),
                )
                .size(dpResource(R.dimen.main_header_golden_ticket_decor_s))
                .imageStyle(ImageStyle.Decoration),
        )

        // Right corner decoration, switches once the ticket is purchased
        FileImage(
            if (isPurchased) images.decorPurchasedImage else images.decorImage,
            null,
            Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = dpResource(R.dimen.main_header_golden_ticket_decor_p_t),
                    end = dpResource(R.dimen.main_header_golden_ticket_decor_p_h),
                )
                .size(dpResource(R.dimen.main_header_golden_ticket_decor_s))
                .imageStyle(ImageStyle.Decoration),
        )

        // Drawn last, so the title and button sit on top of the ticket and decorations.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Font padding is turned off so the title takes no extra vertical space above and
            // below the glyphs.
            Text(
                text = title,
                fontSize = spResource(R.dimen.main_header_golden_ticket_title_fs),
                color = Color(0xFF944E1D),
                fontWeight = FontWeight.Bold,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )

            if (!isPurchased) {
                // Only Tablet720 gets SMALL; every other device, other tablet types included, gets
                // SMALL_32, unlike the isTablet() check used for the image.
                val buttonSize = if (device == DeviceType.Tablet720) ButtonSize.SMALL else ButtonSize.SMALL_32
                // The click always reports TutorialEvent.OnTutorialStart; with the default
                // onBuyClick nothing happens.
                ActionButton(
                    size = buttonSize,
                    text = stringResource(R.string.text_buy),
                    modifier = Modifier.widthIn(min = dpResource(R.dimen.main_header_golden_ticket_buy_btn_min_w)),
                    onClick = { onBuyClick(TutorialEvent.OnTutorialStart) },
                )
            }
        }
    }
}
