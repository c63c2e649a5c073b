/*
 * Holds six composable lambdas, each rendering TicketSunday inside a top-start Box with one entry
 * of mainPiecesPreview.days picked by index plus the shared sample image. Indices 0, 2 and 3 each
 * appear twice, once in a plain lambda and once in an Alt one.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

object TicketSundaySingletons {
    /**
     * The days[0] lookup runs only when the lambda is composed, not when the object is
     * initialised, so a too-short days list fails at composition time.
     */
    internal val ticketSundayDay0Preview: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            TicketSunday(
                day = mainPiecesPreview.days[0],
                image = mainPiecesPreview.image
            )
        }
    }

    /**
     * Needs days to hold at least four entries, since index 3 is the highest any lambda here
     * reads.
     */
    internal val ticketSundayDay3Preview: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            TicketSunday(
                day = mainPiecesPreview.days[3],
                image = mainPiecesPreview.image
            )
        }
    }

    internal val ticketSundayDay2Preview: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            TicketSunday(
                day = mainPiecesPreview.days[2],
                image = mainPiecesPreview.image
            )
        }
    }

    /**
     * Passes the same day and image as ticketSundayDay0Preview, so both draw the same ticket.
     */
    internal val ticketSundayDay0AltPreview: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            TicketSunday(
                day = mainPiecesPreview.days[0],
                image = mainPiecesPreview.image
            )
        }
    }

    internal val ticketSundayDay2AltPreview: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            TicketSunday(
                day = mainPiecesPreview.days[2],
                image = mainPiecesPreview.image
            )
        }
    }

    internal val ticketSundayDay3AltPreview: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            TicketSunday(
                day = mainPiecesPreview.days[3],
                image = mainPiecesPreview.image
            )
        }
    }
}
