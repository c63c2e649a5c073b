/*
 * Compose UI driven by SyneZaViewModel. SyneZaScreen follows the view model's state and shows a
 * spinner over a popup frame while loading. Once the state is loaded, it shows a column with a
 * small button, a framed image loaded from the page's likeShop value, and a big button. Button
 * taps go straight to the view model's onSmallBtnClick and onBigBtnClick, and the loaded screen
 * keeps no state of its own.
 */
package com.jaldavo.sdk.internal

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
import coil.compose.AsyncImage
import com.evrito.feature.syneza.presentation.SyneZaViewModel

@Composable
fun SyneZaScreen(modifier: Modifier = Modifier, viewModel: SyneZaViewModel) {
    // Collection pauses while the lifecycle is below STARTED; each new value read through the
    // delegate recomposes this function.
    val pageState by viewModel.state.collectAsStateWithLifecycle()

    when (pageState) {
        PageLoadState.Loading -> {
            SyneZaLoadingScreen()
        }
        is PageLoadState.Loaded -> {
            // The explicit cast is needed because a delegated property is not smart-cast after the
            // is check.
            val page = (pageState as PageLoadState.Loaded)
            SyneZaLoadedScreen(
                pageData = page,
                onSmallClick = viewModel::onSmallBtnClick,
                onBigClick = viewModel::onBigBtnClick)
        }
    }
}

@Composable
fun SyneZaLoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Box draws children in order, so the 36 dp spinner sits centered on top of the frame.
        NinePatchImage(
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.compose_popup_width))
                .height(dimensionResource(id = R.dimen.compose_popup_height)),
            id = R.drawable.border_popup_bg
        )
        CircularProgressIndicator(
            modifier = Modifier
                .size(36.dp),
        )
    }
}

/**
 * Defaults of empty strings and no-op lambdas let this be called with no arguments.
 */
@Composable
fun SyneZaLoadedScreen(
    modifier: Modifier = Modifier,
    pageData: PageLoadState.Loaded = PageLoadState.Loaded("", ""),
    onSmallClick: () -> Unit = {},
    onBigClick: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SmallButton(
            modifier = modifier.width(160.dp),
            text = "SmallBtn",
            onClick = onSmallClick,
        )
        Box(contentAlignment = Alignment.Center) {
            NinePatchImage(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.compose_popup_width))
                    .height(dimensionResource(id = R.dimen.compose_popup_height)),
                id = R.drawable.border_popup_bg
            )
            // A null contentDescription marks the image as decorative for accessibility; Fit keeps
            // its aspect ratio inside the 150 dp square.
            AsyncImage(
                model = pageData.likeShop,
                contentDescription = null,
                modifier = Modifier.size(150.dp),
                contentScale = ContentScale.Fit
            )
        }

        BigButton(
            modifier = modifier.width(160.dp),
            text = "BigBtn",
            onClick = onBigClick,
        )
    }
}
