/*
 * Composable that shows a drawable resource through a drawable painter, scaled by contentScale and
 * placed by modifier.
 */
package com.jaldavo.sdk.internal

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun ImageDrawable(
    @DrawableRes id: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    val context = LocalContext.current
    // Loads the drawable once per id and reloads only when id changes; context is not a key, so a
    // new context alone keeps the old drawable.
    val drawable = remember(id) { DrawableLoader.getDrawable(context, id) }

    ImageWidget(
        painter = rememberDrawablePainter(drawable = drawable),
        contentDescription = "",
        modifier = modifier,
        contentScale = contentScale
    )
}
