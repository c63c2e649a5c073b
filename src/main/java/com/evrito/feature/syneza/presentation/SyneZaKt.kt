/*
 * Shows a screen driven by a view model's state flow: SyneZaScreen collects uiState and picks the
 * loading or the loaded layout. Both layouts draw the same nine-patch popup background inside a
 * Box. The loading layout puts a spinner on top of it, and the loaded layout puts the image from
 * state.url on top, between two buttons whose clicks call back into the view model. The two child
 * composables take plain values and callbacks with defaults, so they can be called without a view
 * model.
 */
package com.evrito.feature.syneza.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.DrawableResourceIds
import resources.PopupDimens
import ui.widget.CommonOvalButtonGreen
import ui.widget.NinePatchImage
import ui.widget.SmallOvalButtonGreen

@Composable
fun SyneZaLoadedScreen(
    modifier: Modifier = Modifier,
    state: SyneZaState.Loaded = SyneZaState.Loaded("", ""),
    onSmallBtnClick: () -> Unit = { },
    onBigBtnClick: () -> Unit = { },
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SmallOvalButtonGreen(
            modifier = modifier.width(160.dp),
            text = "SmallBtn",
            onClick = onSmallBtnClick,
        )
        // Box children are drawn in order, so the background comes first and the image sits
        // centred on top of it.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            NinePatchImage(
                drawableRes = DrawableResourceIds.border_popup_bg,
                modifier = Modifier
                    .width(dimensionResource(PopupDimens.compose_popup_width))
                    .height(dimensionResource(PopupDimens.compose_popup_height)),
            )
            // Coil loads state.url. Crop scales the image to fill the 150dp square and cuts off
            // the overflow, and the null description makes accessibility services skip it.
            AsyncImage(
                model = state.url,
                contentDescription = null,
                modifier = Modifier.size(150.dp),
                contentScale = ContentScale.Crop,
            )
        }
        CommonOvalButtonGreen(
            modifier = modifier.width(160.dp),
            text = "BigBtn",
            onClick = onBigBtnClick,
        )
    }
}

@Composable
fun SyneZaLoadingScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        NinePatchImage(
            drawableRes = DrawableResourceIds.border_popup_bg,
            modifier = Modifier
                .width(dimensionResource(PopupDimens.compose_popup_width))
                .height(dimensionResource(PopupDimens.compose_popup_height)),
        )
        // Declared after the background so the spinner draws above it.
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
        )
    }
}

@Composable
fun SyneZaScreen(
    modifier: Modifier = Modifier,
    viewModel: SyneZaViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission triggers
    // recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    when (state) {
        SyneZaState.Loading -> SyneZaLoadingScreen()
        is SyneZaState.Loaded -> {
            SyneZaLoadedScreen(
                state = state as SyneZaState.Loaded,
                onSmallBtnClick = viewModel::onSmallBtnClick,
                onBigBtnClick = viewModel::onBigBtnClick,
            )
        }
    }
}
