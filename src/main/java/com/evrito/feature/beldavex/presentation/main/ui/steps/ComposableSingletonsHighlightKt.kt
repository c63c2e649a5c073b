package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.beldavex.presentation.main.mainPreview

/**
 * Each lambda is a val on a singleton, so it is built once and every use shares that instance.
 */
internal object ComposableSingletonsHighlightKt {

	/**
	 * Highlight with the preview resources inside a top-start box.
	 */
	val highlightLambda: @Composable () -> Unit = {
		Box(contentAlignment = Alignment.TopStart) {
			Highlight(mainPreview.r)
		}
	}

	/**
	 * Highlight with the preview resources inside a top-start box.
	 */
	val highlightPreviewLambda: @Composable () -> Unit = {
		Box(contentAlignment = Alignment.TopStart) {
			// Duplicates the body above; editing one does not change the other.
			Highlight(mainPreview.r)
		}
	}

}
