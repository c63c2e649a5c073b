/*
 * A composable that decodes an image file into a bitmap and draws it with the given modifier and
 * scaling, without a content description.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import java.io.File

@Composable
internal fun ImageBitmap(
    file: File,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Decoded once per file and reused across recompositions; a different File decodes again.
    val bitmap = remember(file) {
        BitmapFactory.decodeFile(file.absolutePath)
    }
    // decodeFile returns null when the file can't be decoded, and then nothing is drawn.
    bitmap?.run {
        Image(this.asImageBitmap(), null, modifier, contentScale = contentScale)
    }
}
