/*
 * Lays out seven daily bonus tickets in two top-aligned rows inside a Box: four regular tickets,
 * then two regular ones followed by the Sunday ticket, which also receives the image string.
 * Spacing between the rows and between tickets within a row comes from dimension resources through
 * dr. Two previews render the same content with an empty image and mainPiecesPreview.days.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

// Expects seven days: the first six as regular tickets, the seventh as the Sunday ticket.
@Composable
fun TicketsBody(image: String, days: List<DayModel>, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dr(DimenRes.main_ticket_space_v)),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    dr(
                        DimenRes.main_ticket_space_h
                    )
                ), verticalAlignment = Alignment.Top
            ) {
                // Days are read by fixed index, so a list shorter than seven throws
                // IndexOutOfBoundsException during composition, and entries past index 6 are never
                // shown.
                Ticket(day = days[0])
                Ticket(day = days[1])
                Ticket(day = days[2])
                Ticket(day = days[3])
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    dr(
                        DimenRes.main_ticket_space_h
                    )
                ), verticalAlignment = Alignment.Top
            ) {
                Ticket(day = days[4])
                Ticket(day = days[5])
                // Only this last ticket is passed the image string.
                TicketSunday(day = days[6], image)
            }
        }
    }
}

@Preview
@Composable
fun TicketsBodyTablet() {
    MagicPuzzleTheme {
        TicketsBody(
            modifier = Modifier,
            image = "", days = mainPiecesPreview.days
        )
    }
}

/**
 * This preview is identical to the tablet preview apart from its name, and neither preview
 * annotation sets a device.
 */
@Preview
@Composable
fun TicketsBodyPhone() {
    MagicPuzzleTheme {
        TicketsBody(
            modifier = Modifier,
            image = "", days = mainPiecesPreview.days
        )
    }
}
