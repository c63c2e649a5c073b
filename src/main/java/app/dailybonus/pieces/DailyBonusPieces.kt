/*
 * Draws one fixed-size daily bonus card in Jetpack Compose by stacking layers in a single box. The
 * layers are a background bitmap decoded from a file, a day title, a spinning shine, a puzzle
 * image loaded by URL or path, a puzzle box, a colored reward box and a coin pile chosen by box
 * color. The card stays visible until the day's state becomes CLAIMED, then fades out. Two
 * previews render it with the preview model's days[6], once with a red box at phone size and once
 * with a blue box at tablet size.
 */
package app.dailybonus.pieces

import android.graphics.BitmapFactory
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.presentation.main.DailyBonusColor
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.DayState
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes
import ui.modifiers.infiniteRotation

/**
 * Children of the inner Box are drawn in source order, so each later layer paints over the earlier
 * ones. Reordering the Image calls changes which art is on top.
 */
@Composable
fun PieceSunday(
    day: DayModel,
    image: String,
    modifier: Modifier = Modifier
) {
    // Only the exit is animated. Because AnimatedVisibility keeps drawing the content while it
    // fades, the content still recomposes with state CLAIMED during the fade.
    AnimatedVisibility(visible = day.state != DayState.CLAIMED, modifier = modifier, exit = fadeOut()) {
        // The required size ignores the parent's constraints, so the card keeps its dimen-resource
        // size even in a smaller slot. All offsets below are measured from this box's top-start
        // corner.
        Box(
            modifier = Modifier
                .requiredWidth(dimensionResource(id = DimenRes.main_piece_7_w))
                .requiredHeight(dimensionResource(id = DimenRes.main_piece_7_h)),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on day.bg so the file is decoded once per file, not on every recomposition.
            // The decode runs on the composition thread.
            val currentDay = remember(day.bg) {
                BitmapFactory.decodeFile(day.bg.absolutePath)
            }
            // decodeFile yields null when the file can't be read or decoded. In that case the
            // background is simply skipped and the other layers still draw.
            currentDay?.let {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
            }

            // A narrower full-height column, so the title is centered over the content width
            // rather than over the whole card.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(dr(DimenRes.main_piece_content_w)),
                contentAlignment = Alignment.TopStart
            ) {
                PieceTitle(
                    day = day.data.dayOfMonthIndex,
                    isToday = day.isToday,
                    modifier = Modifier
                        .padding(top = dr(DimenRes.main_piece_sunday_title_p_t))
                        .align(Alignment.TopCenter)
                )
            }

            // The when is exhaustive over the two colors, so adding a DailyBonusColor value stops
            // this from compiling until a drawable is chosen for it.
            val box = when (day.boxType) {
                DailyBonusColor.BLUE -> DrawableResourceIds.reward_box_blue
                DailyBonusColor.RED -> DrawableResourceIds.reward_box_red
            }

            // The shine is drawn for AVAILABLE and CLAIMED and hidden for every other state.
            // CLAIMED only shows here while the exit fade is running.
            if (day.state == DayState.AVAILABLE || day.state == DayState.CLAIMED) {
                Image(
                    painter = painterResource(id = DrawableRes.shine),
                    contentDescription = null,
                    modifier = Modifier
                        .requiredSize(dr(DimenRes.main_piece_sunday_shine_s))
                        .offset(
                            x = dr(DimenRes.main_piece_sunday_shine_x),
                            y = dr(DimenRes.main_piece_sunday_shine_y)
                        )
                        .infiniteRotation(5000)
                )
            }

            // Placeholder and error use the same empty-preview drawable, so loading and a failed
            // load look the same.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        x = dr(DimenRes.main_piece_sunday_puzzle_x),
                        y = dr(DimenRes.main_piece_sunday_puzzle_y)
                    )
                    .clip(RoundedCornerShape(dr(DimenRes.main_piece_sunday_puzzle_corner)))
                    .size(
                        width = dr(DimenRes.main_piece_sunday_puzzle_w),
                        height = dr(DimenRes.main_piece_sunday_puzzle_h)
                    )
                    .rotate(3.24f),
                placeholder = painterResource(id = DrawableResourceIds.puzzle_selector_empty_preview),
                error = painterResource(id = DrawableResourceIds.puzzle_selector_empty_preview),
                contentScale = ContentScale.Crop
            )

            // The puzzle box is placed after the puzzle image so it covers the image's lower part
            // where they overlap. FillWidth lets its height follow its width.
            Image(
                painter = painterResource(id = DrawableRes.daily_bonus_puzzle_box),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_piece_sunday_puzzle_box_w))
                    .offset(
                        x = dr(DimenRes.main_piece_sunday_puzzle_box_p_s),
                        y = dr(DimenRes.main_piece_sunday_puzzle_box_p_t)
                    ),
                contentScale = ContentScale.FillWidth
            )
            // The colored reward box goes over the puzzle box.
            Image(
                painter = painterResource(id = box),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_piece_sunday_box_w))
                    .offset(
                        x = dr(DimenRes.main_piece_sunday_box_p_s),
                        y = dr(DimenRes.main_piece_sunday_box_p_t)
                    ),
                contentScale = ContentScale.FillWidth
            )

            // BLUE gets the medium coin pile and every other color (now only RED) gets the big
            // one, each with its own width and offsets.
            if (day.boxType == DailyBonusColor.BLUE) {
                Image(
                    painter = painterResource(id = DrawableRes.daily_bonus_coins_medium),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(DimenRes.main_piece_sunday_coins_w))
                        .offset(
                            x = dr(DimenRes.main_piece_sunday_coins_x),
                            y = dr(DimenRes.main_piece_sunday_coins_y)
                        ),
                    contentScale = ContentScale.FillWidth
                )
            } else {
                Image(
                    painter = painterResource(id = DrawableRes.daily_bonus_coins_big),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dr(DimenRes.main_piece_sunday_coins_big_w))
                        .offset(
                            x = dr(DimenRes.main_piece_sunday_coins_big_x),
                            y = dr(DimenRes.main_piece_sunday_coins_big_y)
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }
}

/**
 * Phone-sized preview with the red box, which exercises the big coin branch.
 */
@Preview(heightDp = 1922, widthDp = 837)
@Composable
fun PuzzlePieceBigPhone() {
    MagicPuzzleTheme {
        PieceSunday(
            day = mainPiecesPreview.days[6].copy(
                state = DayState.AVAILABLE,
                boxType = DailyBonusColor.RED
            ), "image"
        )
    }
}

/**
 * Tablet-sized preview with the blue box, which exercises the medium coin branch.
 */
@Preview(heightDp = 1194, widthDp = 2778)
@Composable
fun PuzzlePieceBigTablet() {
    MagicPuzzleTheme {
        PieceSunday(
            day = mainPiecesPreview.days[6].copy(
                state = DayState.AVAILABLE,
                boxType = DailyBonusColor.BLUE
            ), "image"
        )
    }
}
