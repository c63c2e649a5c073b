/*
 * Draws the daily bonus screen from a MainState and reports user actions only through the onEvent
 * callback. Main layers three things in one Box: a full-screen invisible tap area, a centred
 * column with a header, a spacer and a body with the action button over it, and a close button in
 * the top-end corner. Header and Body pick the pieces or tickets variant from state.uiType. While
 * state.isButtonLoading is true, the tap area, the action button and the close button are all
 * disabled. The last four functions render Main inside the theme with a default state for each
 * bonus kind on phone and tablet.
 */
package dailybonus.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dailybonus.pieces.PiecesBody
import app.dailybonus.pieces.PiecesHeader
import app.dailybonus.tickets.TicketsBody
import app.dailybonus.tickets.TicketsHeader
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.dailybonus.data.BonusItemKind
import com.evrito.feature.dailybonus.presentation.main.DailyBonusButtonType
import com.evrito.feature.dailybonus.presentation.main.MainEvent
import com.evrito.feature.dailybonus.presentation.main.MainState
import ui.widget.CloseButton
import ui.widget.SmallCommonOvalButtonGreen

/**
 * The default onEvent does nothing, so Main can be drawn without any handler, as the functions at
 * the end of the file do.
 */
@Composable
internal fun Main(state: MainState, isPhone: Boolean, onEvent: (MainEvent) -> Unit = {}) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // While loading, the tap area, header, body and action button are left out and only the
        // close button is drawn.
        if (!state.isLoading) {
            // remember keeps one interaction source across recompositions, and with indication =
            // null a tap on the backdrop shows no visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            // Full-screen tap area behind the content
            Box(
                Modifier.fillMaxSize().clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !state.isButtonLoading,
                ) {
                    // The backdrop is declared before the column, so it is drawn beneath the
                    // dialog content. Because it is disabled while the button is loading,
                    // BackEvent cannot be sent during a pending claim.
                    onEvent(MainEvent.BackEvent)
                }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Header(state, isPhone)
                Spacer(
                    Modifier.height(
                        dr(
                            DimenRes.main_header_space,
                        )
                    )
                )
                // Body is drawn first and the button after it, so the button sits on top of the
                // body, pinned to its top centre and pushed down by the top padding.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    Body(state)
                    // The label follows buttonState: CLAIM shows the take string and PLAY shows
                    // the play string.
                    val buttonName = stringResource(
                        when (state.buttonState) {
                            DailyBonusButtonType.CLAIM -> StringResourceIds.take
                            DailyBonusButtonType.PLAY -> StringResourceIds.play
                        }
                    )
                    // isCommon is true only on tablets. Both button states send the same
                    // ClaimEvent, so whoever receives the event must tell claim and play apart.
                    SmallCommonOvalButtonGreen(
                        isCommon = !isPhone,
                        modifier =
                        Modifier
                            .widthIn(min = dr(DimenRes.main_get_btn_min_w))
                            .align(Alignment.TopCenter)
                            .padding(top = dr(DimenRes.main_get_btn_p_t)),
                        text = buttonName,
                        enabled = !state.isButtonLoading,
                        isLoading = state.isButtonLoading,
                        onClick = { onEvent(MainEvent.ClaimEvent) },

                        )
                }
            }
        }

        // The close button sits outside the isLoading check, so it is shown even while loading. It
        // is disabled only while the button is loading.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            enabled = !state.isButtonLoading,
            onClick = { onEvent(MainEvent.CloseEvent) },
        )
    }

}

/**
 * Both variants receive progress and checkpoints, but only the tickets header also gets isPhone.
 */
@Composable
fun Header(
    state: MainState,
    isPhone: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        when (state.uiType) {
            BonusItemKind.PIECES -> {
                PiecesHeader(state.progress, state.checkpoints)
            }
            BonusItemKind.TICKETS -> {
                TicketsHeader(state.progress, state.checkpoints, isPhone)
            }
        }
    }
}

/**
 * Both variants get the same image and days values, and only the composable chosen differs.
 */
@Composable
fun Body(
    state: MainState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        when (state.uiType) {
            BonusItemKind.PIECES -> {
                PiecesBody(state.image, state.days)
            }
            BonusItemKind.TICKETS -> {
                TicketsBody(state.image, state.days)
            }
        }
    }
}

/**
 * Apart from uiType, every field keeps its MainState default, and onEvent stays a no-op.
 */
@Composable
fun MainPiecesPhone() {
    MagicPuzzleTheme {
        Main(state = MainState(uiType = BonusItemKind.PIECES), isPhone = true)
    }
}


@Composable
fun MainPiecesTablet() {
    MagicPuzzleTheme {
        Main(state = MainState(uiType = BonusItemKind.PIECES), isPhone = false)
    }
}


@Composable
fun MainTicketsPhone() {
    MagicPuzzleTheme {
        Main(state = MainState(uiType = BonusItemKind.TICKETS), isPhone = true)
    }
}

@Composable
fun MainTicketsTablet() {
    MagicPuzzleTheme {
        Main(state = MainState(uiType = BonusItemKind.TICKETS), isPhone = false)
    }
}
