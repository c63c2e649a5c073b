package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.beldavex.presentation.main.mainPreview

internal object ComposableSingletonsSeparatorKt {

	/**
	 * Separator with the preview resources and colors inside a top-start box.
	 */
	val separatorLambda: @Composable () -> Unit = {
		Box(contentAlignment = Alignment.TopStart) {
			// Separator needs the preview colors as well as the resources, which Highlight does
			// not take.
			Separator(mainPreview.r, mainPreview.colors)
		}
	}

	/**
	 * Separator with the preview resources and colors inside a top-start box.
	 */
	val separatorPreviewLambda: @Composable () -> Unit = {
		Box(contentAlignment = Alignment.TopStart) {
			// Same content as separatorLambda; both must be edited to keep them matching.
			Separator(mainPreview.r, mainPreview.colors)
		}
	}

}
