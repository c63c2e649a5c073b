/*
 * Holds two composable lambdas that render TicketTitle for day 4, one with isToday and
 * isHighlighted both false and one with both true.
 */
package app.dailybonus.tickets

import androidx.compose.runtime.Composable

object TicketTitleSingletons {
    internal val ticketTitlePreview: @Composable () -> Unit = @Composable {
        TicketTitle(day = 4, isToday = false, isHighlighted = false)
    }

    internal val ticketTitleCheckedPreview: @Composable () -> Unit = @Composable {
        TicketTitle(day = 4, isToday = true, isHighlighted = true)
    }
}
