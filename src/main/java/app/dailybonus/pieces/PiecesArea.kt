/*
 * Draws the daily-bonus puzzle board: a remotely loaded picture cropped to a rounded frame, an
 * inner shadow over it, and one piece per day on top. The first six days are placed through three
 * parallel lists, read by the day's position, that give each piece its size, its offset and its
 * content padding. The seventh day goes to PieceSunday, which also receives the picture. Every
 * size and position comes from DimenRes entries.
 */
package app.dailybonus.pieces

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun PiecesArea(
    image: String,
    days: List<DayModel>,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the fixed width and
    // height. Children stack in declaration order, so the picture is at the bottom and the pieces
    // are on top, all anchored at the top-start corner.
    Box(
        modifier.clipToBounds()
            .width(DimenRes.main_pieces_area_w.dr())
            .height(DimenRes.main_pieces_area_h.dr()),
        contentAlignment = Alignment.TopStart,
    ) {
        // The same drawable is the placeholder while loading and the result on failure, so the
        // area is never left blank.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image).crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(DimenRes.main_pieces_area_corner_r.dr())),
            placeholder = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            error = painterResource(DrawableResourceIds.puzzle_selector_empty_preview), //для обработки любой ошибки,
            contentScale = ContentScale.Crop,
        )
        // Drawn after the picture with the same corner radius, so the shadow follows the picture's
        // rounded edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .innerShadow(
                    RoundedCornerShape(DimenRes.main_pieces_area_corner_r.dr()),
                    Shadow(
                        DimenRes.main_pieces_area_shadow_r.dr(),
                        colorResource(ColorResourceIds.shadow_66),
                        spread = 0.dp,
                        DpOffset(0.dp, DimenRes.main_pieces_area_shadow_y.dr())
                    )
                )
        )
        // days must hold at least six entries, because slice(0..5) throws on a shorter list. Each
        // index picks the matching entry in all three lists below; for example, index 4 takes the
        // fifth piece's size, its position and its own content size.
        days.slice(0..5).forEachIndexed { index, day ->
            val size = pieceSizes[index]
            val offset = pieceOffsets[index]
            Piece(
                day, Modifier
                    .width(size.first.dr())
                    .height(size.second.dr())
                    .offset(
                        offset.first.dr(),
                        offset.second.dr()
                    ),
                padding = pieceContentSizes[index].dr()
            )
        }
        // The seventh day is optional, because getOrNull skips PieceSunday when only six entries
        // exist. Days after the seventh are never drawn.
        days.getOrNull(6)?.let { day ->
            PieceSunday(
                day,
                image,
                Modifier
                    .offset(
                        DimenRes.main_piece_7_x.dr(),
                        DimenRes.main_piece_7_y.dr()
                    )
            )
        }
    }
}

/**
 * These three lists must each keep six entries in the same piece order, since the loop reads them
 * all with one index.
 */
private val pieceSizes = listOf(
    DimenRes.main_piece_1_w to DimenRes.main_piece_1_h,
    DimenRes.main_piece_2_w to DimenRes.main_piece_2_h,
    DimenRes.main_piece_3_w to DimenRes.main_piece_3_h,
    DimenRes.main_piece_4_w to DimenRes.main_piece_4_h,
    DimenRes.main_piece_5_w to DimenRes.main_piece_5_h,
    DimenRes.main_piece_6_w to DimenRes.main_piece_6_h,
)

private val pieceOffsets = listOf(
    DimenRes.main_piece_1_x to DimenRes.main_piece_1_y,
    DimenRes.main_piece_2_x to DimenRes.main_piece_2_y,
    DimenRes.main_piece_3_x to DimenRes.main_piece_3_y,
    DimenRes.main_piece_4_x to DimenRes.main_piece_4_y,
    DimenRes.main_piece_5_x to DimenRes.main_piece_5_y,
    DimenRes.main_piece_6_x to DimenRes.main_piece_6_y,
)

/**
 * Every piece uses the shared content size except the fifth, at index 4.
 */
private val pieceContentSizes = listOf(
    DimenRes.main_piece_content_s,
    DimenRes.main_piece_content_s,
    DimenRes.main_piece_content_s,
    DimenRes.main_piece_content_s,
    DimenRes.main_piece_5_content_s,
    DimenRes.main_piece_content_s,
)

/**
 * Both previews run identical code with the sample days and the literal string "image" as picture
 * data.
 */
@Preview
@Composable
fun PiecesAreaPhone() {
    MagicPuzzleTheme {
        PiecesArea(
            "image",
            mainPiecesPreview.days
        )
    }
}


@Preview
@Composable
fun PiecesAreaTablet() {
    MagicPuzzleTheme {
        PiecesArea(
            "image",
            mainPiecesPreview.days
        )
    }
}
