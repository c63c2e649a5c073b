/*
 * Frames the daily-bonus board inside a box of fixed size. It stacks three layers in order: a flat
 * background, the PiecesArea board inset from the top-start corner, and a border image stretched
 * over everything.
 */
package app.dailybonus.pieces

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview
import ui.widget.ImageDrawable

@Composable
fun PiecesBody(
    image: String,
    days: List<DayModel>,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .width(DimenRes.main_pieces_body_w.dr())
            .height(DimenRes.main_pieces_body_h.dr()),
        contentAlignment = Alignment.TopStart
    ) {
        // Inset by 1.dp from the outer box and clipped before the fill, so the colour stays inside
        // the rounded inset shape.
        Box(
            Modifier
                .padding(1.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(DimenRes.main_pieces_bg_corners.dr()))
                .background(Color(0xFFEEEBE0))
        )
        // Only start and top padding are set. PiecesArea applies this modifier before its own
        // width and height, so the padding shifts the board and adds to its outer size rather than
        // shrinking it.
        PiecesArea(
            image,
            days,
            modifier = Modifier.padding(
                start = DimenRes.main_pieces_area_p_s.dr(),
                top = DimenRes.main_pieces_area_p_t.dr(),
                end = 0.dp,
                bottom = 0.dp
            )
        )

        // Declared last so it draws above the board. FillBounds stretches it to the body's full
        // size, whatever its aspect ratio.
        ImageDrawable(
            DrawableRes.daily_bonus_border,
            Modifier.fillMaxSize(),
            ContentScale.FillBounds
        )
    }
}

@Preview
@Composable
fun PiecesBodyPhone() {
    MagicPuzzleTheme {
        PiecesBody(
            "image", mainPiecesPreview.days
        )
    }
}

@Preview
@Composable
fun PiecesBodyTablet() {
    MagicPuzzleTheme {
        PiecesBody(
            "image", mainPiecesPreview.days
        )
    }
}
