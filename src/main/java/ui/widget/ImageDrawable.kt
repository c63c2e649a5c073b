/*
 * Resolves a drawable resource id to an Android Drawable and draws it in a Compose Image through a
 * painter that wraps the Drawable.
 */
package ui.widget

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun ImageDrawable(
    @DrawableRes drawableRes: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    val context = LocalContext.current
    // Resolved once per resource id; the context is read outside remember because its calculation
    // lambda is not composable and cannot read LocalContext.
    val drawable = remember(drawableRes) { AppCompatResources.getDrawable(context, drawableRes) }

    Image(
        painter = rememberDrawablePainter(drawable),
        contentDescription = "",
        modifier = modifier,
        contentScale = contentScale,
    )
}
