/*
 * Holds six composable lambdas, each calling a private function that draws a Ticket for one entry
 * of mainPiecesPreview.days (index 0, 2 or 3) inside a top-start Box. Each A and B pair shares an
 * index and an identical body, so both render the same ticket.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

@Suppress("PrivatePropertyName")
internal object TicketComposableSingletons {
    /**
     * Each lambda is created once, when the object initializes, so every access returns the same
     * instance.
     */
    internal val `ticketPreviewDay0A` = @Composable { previewTicketDay0A() }
    internal val `ticketPreviewDay2A` = @Composable { previewTicketDay2A() }
    internal val `ticketPreviewDay3A` = @Composable { previewTicketDay3A() }

    /**
     * The B lambdas call functions whose bodies match their A counterparts line for line.
     */
    internal val `ticketPreviewDay0B` = @Composable { previewTicketDay0B() }
    internal val `ticketPreviewDay2B` = @Composable { previewTicketDay2B() }
    internal val `ticketPreviewDay3B` = @Composable { previewTicketDay3B() }

    @Composable
    private fun previewTicketDay2B() {
        // TopStart pins the ticket to the Box's upper-left corner rather than centering it.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Index 2 is the third day, so this needs at least three entries in days.
            Ticket(
                mainPiecesPreview.days[2],
            )
        }
    }

    @Composable
    private fun previewTicketDay0B() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Ticket(
                mainPiecesPreview.days[0],
            )
        }
    }

    @Composable
    private fun previewTicketDay0A() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Ticket(
                mainPiecesPreview.days[0],
            )
        }
    }

    @Composable
    private fun previewTicketDay2A() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Ticket(
                mainPiecesPreview.days[2],
            )
        }
    }

    @Composable
    private fun previewTicketDay3B() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Index 3 needs at least four days; a shorter list throws when this is composed.
            Ticket(
                mainPiecesPreview.days[3],
            )
        }
    }

    @Composable
    private fun previewTicketDay3A() {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Ticket(
                mainPiecesPreview.days[3],
            )
        }
    }
}
