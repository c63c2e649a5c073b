/*
 * Draws a fixed-size, clipped puzzle area with the image from the given string filling it under
 * rounded corners and an inner shadow. The first six day models are laid over it as pieces, each
 * sized and placed from per-index dimension resources. A seventh day, when present, is drawn as a
 * final piece that also receives the image.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import com.evrito.feature.dailybonus.presentation.main.DayModel

/**
 * Indexed by piece position 0 to 5, in step with mainPieceOffsets and pieceContentSizes, so all
 * three lists must keep six entries in the same order.
 */
private val mainPieceSizes = listOf(
    R.dimen.main_piece_1_w to R.dimen.main_piece_1_h,
    R.dimen.main_piece_2_w to R.dimen.main_piece_2_h,
    R.dimen.main_piece_3_w to R.dimen.main_piece_3_h,
    R.dimen.main_piece_4_w to R.dimen.main_piece_4_h,
    R.dimen.main_piece_5_w to R.dimen.main_piece_5_h,
    R.dimen.main_piece_6_w to R.dimen.main_piece_6_h,
)
private val mainPieceOffsets = listOf(
    R.dimen.main_piece_1_x to R.dimen.main_piece_1_y,
    R.dimen.main_piece_2_x to R.dimen.main_piece_2_y,
    R.dimen.main_piece_3_x to R.dimen.main_piece_3_y,
    R.dimen.main_piece_4_x to R.dimen.main_piece_4_y,
    R.dimen.main_piece_5_x to R.dimen.main_piece_5_y,
    R.dimen.main_piece_6_x to R.dimen.main_piece_6_y,
)
/**
 * Index 4, the fifth piece, uses its own content size; the others share one value.
 */
private val pieceContentSizes = listOf(
    R.dimen.main_piece_content_s,
    R.dimen.main_piece_content_s,
    R.dimen.main_piece_content_s,
    R.dimen.main_piece_content_s,
    R.dimen.main_piece_5_content_s,
    R.dimen.main_piece_content_s,
)

@Composable
fun PiecesArea(image: String, days: List<DayModel>, modifier: Modifier = Modifier) {
    Box(
        modifier
            .clipToBounds()
            .width(dimensionResource(R.dimen.main_pieces_area_w))
            .height(dimensionResource(R.dimen.main_pieces_area_h)),
        Alignment.n(),
    ) {
        val shape = RoundedCornerShape(dimensionResource(R.dimen.main_pieces_area_corner_r))
        // The same empty-preview drawable is shown while loading and on failure, and the image is
        // clipped to the shared rounded shape so it lines up with the shadow overlay.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image).crossfade(true).build(),
            contentDescription = null,
            placeholder = painterResource(R.drawable.puzzle_selector_empty_preview),
            error = painterResource(R.drawable.puzzle_selector_empty_preview),
            contentScale = ContentScale.a(),
            modifier = Modifier.fillMaxSize().clip(shape),
        )

        // Drawn after the image so the inner shadow sits above it and below the pieces.
        Box(
            Modifier.fillMaxSize().innerShadow(
                shape,
                Shadow(
                    dimensionResource(R.dimen.main_pieces_area_shadow_r),
                    colorResource(R.color.shadow_66),
                    0.dp,
                    DpOffset(x = 0.dp, dimensionResource(R.dimen.main_pieces_area_shadow_y)),
                ),
            ),
        )

        // slice(0..5) needs at least six days; for example the third day, index 2, takes the
        // main_piece_3 width, height, x and y.
        days.slice(0..5)
            .forEachIndexed { i, item ->
                val (w, h) = mainPieceSizes[i]
                val (x, y) = mainPieceOffsets[i]
                Piece(
                    item,
                    Modifier
                        .width(dimensionResource(w))
                        .height(dimensionResource(h))
                        .offset(dimensionResource(x), dimensionResource(y)),
                    dimensionResource(pieceContentSizes[i]),
                )
            }

        // The seventh day is optional and is skipped when the list holds six entries; entries past
        // index 6 are not drawn.
        days.getOrNull(6)?.let { last ->
            LastPiece(
                last,
                image,
                Modifier.offset(
                    dimensionResource(R.dimen.main_piece_7_x),
                    dimensionResource(R.dimen.main_piece_7_y),
                ),
            )
        }
    }
}
