/*
 * Decodes an image file once per file and shows it, drawing nothing when decoding fails.
 */
package ui.widget

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import java.io.File

@Composable
fun ImageBitmap(
    file: File,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Keyed on file, so decoding reruns only when a different File arrives.
    val bitmap =
        remember(file) { BitmapFactory.decodeFile(file.absolutePath) }

    // A null bitmap from decodeFile skips the Image.
    bitmap?.asImageBitmap()?.apply {
        Image(
            bitmap = this,
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}
