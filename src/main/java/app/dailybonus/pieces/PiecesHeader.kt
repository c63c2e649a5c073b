/*
 * Lays out a centred header: a row with a monogram, the title text and a horizontally flipped
 * monogram, then a gap, then the progress bar with its checkpoints. Two previews render it with
 * the same fixed sample progress and checkpoints.
 */
package app.dailybonus.pieces

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import app.resources5.DimenRes
import app.resources5.DrawableRes
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.dailybonus.presentation.main.CheckpointModel
import com.evrito.feature.dailybonus.presentation.main.previewCheckpoints
import ui.widget.ImageDrawable

/**
 * progress and checkpoints are passed unchanged to PiecesProgress; this function only adds the
 * title row above them.
 */
@Composable
fun PiecesHeader(progress: Float, checkpoints: List<CheckpointModel>, modifier: Modifier = Modifier) {
    // Top arrangement stacks the title row and progress from the top, and centre alignment keeps
    // the narrower child centred under the wider one.
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // FillWidth scales the drawable to the given width and lets its height follow the
            // image's aspect ratio.
            ImageDrawable(drawableRes = DrawableRes.daily_bonus_title_monogram,
                modifier = Modifier.width(dr(DimenRes.main_title_monogram_w)),
                contentScale = ContentScale.FillWidth
            )
            // The same spacing resource is used on both sides of the title, keeping the two
            // monograms symmetric around it.
            Spacer(modifier = Modifier.width(dr(DimenRes.main_title_monogram_space)))
            // The colour is a fixed ARGB value with alpha 0xFF, so it is fully opaque and ignores
            // the theme; the font size is read from a dimension resource through dpToSp.
            Text(text = stringResource(StringResourceIds.daily_bonus_main_title), modifier = Modifier, style = TextStyle(
                color = Color(0xFFFFE5BC),
                fontSize = DimenRes.main_title_ts.dpToSp(),
                fontWeight = FontWeight.W900
            ))
            Spacer(modifier = Modifier.width(dr(DimenRes.main_title_monogram_space)))
            // Mirrored copy of the monogram on the other side of the title
            ImageDrawable(drawableRes = DrawableRes.daily_bonus_title_monogram,
                modifier = Modifier
                    .scale(-1f, 1f)
                    .width(dr(DimenRes.main_title_monogram_w)),
                contentScale = ContentScale.FillWidth
            )
        }
        // Vertical gap between the title row and the progress bar.
        Spacer(modifier = Modifier.height(dr(DimenRes.main_title_space_b)))
        PiecesProgress(progress, checkpoints)
    }
}

@Preview
@Composable
fun PiecesHeaderPhone() {
    // Wrapping in MagicPuzzleTheme gives the preview the same theme context the screen would have.
    MagicPuzzleTheme {
        PiecesHeader(
            progress = 0.3f,
            checkpoints = previewCheckpoints
        )
    }
}

@Preview
@Composable
fun PiecesHeaderTablet() {
    MagicPuzzleTheme {
        PiecesHeader(
            progress = 0.3f,
            checkpoints = previewCheckpoints
        )
    }
}
