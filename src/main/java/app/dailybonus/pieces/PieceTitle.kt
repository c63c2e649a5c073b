/*
 * Draws a daily-bonus piece heading as a centered column of text: a title string, plus the day
 * number below it for any day that is not today. Both texts share one off-white color, the
 * heaviest font weight and a hard shadow, with their sizes read from dimension resources. Two
 * small wrappers render each variant inside MagicPuzzleTheme.
 */
package app.dailybonus.pieces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.rentania.mpuzzle.android.R
import dailybonus.R as DailyBonusR
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import app.res.ids.dr

@Composable
fun PieceTitle(day: Int, isToday: Boolean, modifier: Modifier = Modifier) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        val text = if (isToday) R.string.daily_bonus_title_today else R.string.daily_bonus_title_day
        // Font size is a dimen converted through dpToSp, and the shadow is shifted straight down
        // by a dimen converted to pixels; a blur radius of 0 keeps its edge sharp.
        Text(
            text = stringResource(text),
            fontSize = dpToSp(dr(DailyBonusR.dimen.main_piece_day_title_ts)),
            color = Color(0xFFFAF6EE),
            fontWeight = FontWeight.W900,
            style = TextStyle(
                shadow = Shadow(
                    color = colorResource(id = R.color.shadow_66),
                    offset = Offset(0f, dpToPx(dr(DailyBonusR.dimen.main_piece_day_title_shadow_y))),
                    blurRadius = 0f,
                )
            )
        )
        // The day number is only shown for days other than today
        if (!isToday) {
            // Matches the title's styling but uses the day-number size and shadow dimens.
            Text(
                text = day.toString(),
                fontSize = dpToSp(dr(DailyBonusR.dimen.main_piece_day_number_ts)),
                color = Color(0xFFFAF6EE),
                fontWeight = FontWeight.W900,
                style = TextStyle(
                    shadow = Shadow(
                        color = colorResource(id = R.color.shadow_66),
                        offset = Offset(0f, dpToPx(dr(DailyBonusR.dimen.main_piece_day_number_shadow_y))),
                        blurRadius = 0f,
                    )
                )
            )
        }
    }
}

@Composable
internal fun DayNumberTitle() {
    MagicPuzzleTheme {
        // With isToday false, this shows the day title and then "3" beneath it.
        PieceTitle(day = 3, isToday = false)
    }
}

@Composable
internal fun TodayTitle() {
    MagicPuzzleTheme {
        // The same day of 3 is passed, but because isToday is true only the today title is drawn
        // and the number is ignored.
        PieceTitle(day = 3, isToday = true)
    }
}
