/*
 * Renders a daily bonus ticket's title as a single Compose Text, picking the string and color from
 * flags. Two previews show the today/highlighted and day-number/plain combinations.
 */
package app.dailybonus.tickets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.resources5.DimenRes
import com.rentania.mpuzzle.android.StringResourceIds

@Composable
fun TicketTitle(day: Int, isToday: Boolean, isHighlighted: Boolean, modifier: Modifier = Modifier) {
    // isToday wins over day: when it is true the day argument is ignored, so day = 1 with isToday
    // = true shows the today string, not a number.
    val text = if (isToday) {
        stringResource(id = StringResourceIds.daily_bonus_title_today)
    } else {
        stringResource(id = StringResourceIds.daily_bonus_title_day_number, day)
    }
    Text(
        text = text,
        modifier = modifier,
        color = if (isHighlighted) Color.White else Color(color = 0xFF905F3B),
        fontSize = dpToSp(DimenRes.main_ticket_title_ts),
        fontWeight = FontWeight.W900
    )
}


@Preview
@Composable
fun TodayTitle() {
    MagicPuzzleTheme {
        TicketTitle(day = 1, isToday = true, isHighlighted = true, modifier = Modifier)
    }
}

@Preview
@Composable
fun DayNumberTitle() {
    MagicPuzzleTheme {
        TicketTitle(day = 1, isToday = false, isHighlighted = false, modifier = Modifier)
    }
}
