/*
 * Holds six composable lambdas that each render HeaderGoldenTicket inside a Box, all with the same
 * title and r value taken from mainPreview. They differ only in isPremium, which is false for
 * lambda-A to lambda-C and true for lambda-D to lambda-F. Nothing here keeps state, so the lambdas
 * can be invoked in any order.
 */
package beldavex.header

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.beldavex.presentation.main.mainPreview

/** Preview content for [HeaderGoldenTicket] in its loaded and loading states. */
internal object HeaderGoldenTicketSingletons {
    val `lambda-A`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderGoldenTicket(
                title = mainPreview.l.headerGoldenTicketTitle,
                isPremium = false,
                r = mainPreview.r,
            )
        }
    }

    /**
     * Passes the same arguments as lambda-A, so it renders the same header.
     */
    val `lambda-B`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderGoldenTicket(
                title = mainPreview.l.headerGoldenTicketTitle,
                isPremium = false,
                r = mainPreview.r,
            )
        }
    }

    /**
     * Also identical to lambda-A, the last of the three non-premium variants.
     */
    val `lambda-C`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderGoldenTicket(
                title = mainPreview.l.headerGoldenTicketTitle,
                isPremium = false,
                r = mainPreview.r,
            )
        }
    }

    /**
     * Starts the premium variants, and lambda-E and lambda-F pass exactly these arguments too.
     */
    val `lambda-D`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderGoldenTicket(
                title = mainPreview.l.headerGoldenTicketTitle,
                isPremium = true,
                r = mainPreview.r,
            )
        }
    }

    val `lambda-E`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderGoldenTicket(
                title = mainPreview.l.headerGoldenTicketTitle,
                isPremium = true,
                r = mainPreview.r,
            )
        }
    }

    val `lambda-F`: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderGoldenTicket(
                title = mainPreview.l.headerGoldenTicketTitle,
                isPremium = true,
                r = mainPreview.r,
            )
        }
    }
}
