/*
 * Overload of AsyncImage that takes its image loader from the LocalImageLoader composition local.
 * It passes every other argument unchanged to the overload that accepts an explicit imageLoader.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import image.PainterState
import image.PainterTransforms

@Composable
internal fun AsyncImage(
	model: Any?,
	contentDescription: String?,
	modifier: Modifier = Modifier,
	transform: (PainterState) -> PainterState = PainterTransforms.defaultTransform(),
	onState: ((PainterState) -> Unit)? = null,
	alignment: ImageAlignment = ImageAlignment.Default,
	contentScale: ImageContentScale = ImageContentScale.Default,
	alpha: Float = 1.0f,
	colorFilter: ColorFilter? = null,
	filterQuality: Int = ImageFilterQuality.Default,
) {
	// LocalImageLoader.current is read at this call site, so the loader comes from the nearest
	// enclosing provider in the composition.
	AsyncImage(
		model = model,
		contentDescription = contentDescription,
		imageLoader = LocalImageLoader.current,
		modifier = modifier,
		transform = transform,
		onState = onState,
		alignment = alignment,
		contentScale = contentScale,
		alpha = alpha,
		colorFilter = colorFilter,
		filterQuality = filterQuality,
	)
}
