/*
 * Builds a full-height side panel of fixed width with a drop shadow, stacking a premium block
 * above a free block that split the height equally. Only the premium block gets the premium flag
 * and the event callback. The free block shares the same localization and resources but cannot
 * raise events. The three composables after the panel each wrap an empty body in MagicPuzzleTheme.
 */
package ui.sidepan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources2.Dimens
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import androidx.compose.ui.graphics.shadow.Shadow

@Composable
fun SidePan(
    isPremium: Boolean,
    l: MainLocalization,
    r: MainResources,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit = {},
) {
    // The caller's modifier comes first, so the fixed width and shadow are added after anything
    // the caller sets. The shadow's x offset equals its blur radius and its y offset is zero. The
    // colour is black with alpha 0x40 out of 0xFF.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .width(dr(Dimens.main_side_pan_w))
            .dropShadow(
                RectangleShape, Shadow(
                    radius = dr(Dimens.main_side_pan_shadow),
                    color = Color(0x40000000),
                    spread = 0.dp,
                    offset = DpOffset(
                        x = dr(Dimens.main_side_pan_shadow),
                        y = 0.dp
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both blocks use weight 1f, so a column 800dp tall gives each block 400dp.
        SidePanBlockPremium(
            isPremium,
            l,
            r,
            Modifier
                .fillMaxWidth()
                .weight(1f),
            onEvent,
        )
        // No onEvent is passed here, so events come only from the premium block.
        SidePanBlockFree(
            l,
            r,
            Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}

/**
 * The two tablet variants below have the same empty themed body.
 */
@Composable
fun StepItemPhone() {
    MagicPuzzleTheme {
    }
}

@Composable
fun StepItemTablet600() {
    MagicPuzzleTheme {
    }
}

@Composable
fun StepItemTablet720() {
    MagicPuzzleTheme {
    }
}
