/*
 * Gives Coil's service loader the GIF decoder factory that suits the running Android version.
 */
package app.gif.decode

import android.os.Build
import coil3.annotation.InternalCoilApi
import coil3.decode.Decoder
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.util.DecoderServiceLoaderTarget

@OptIn(InternalCoilApi::class)
class GifDecoderFactoryProvider: DecoderServiceLoaderTarget {
    override fun factory(): Decoder.Factory {
        // Android's ImageDecoder, which AnimatedImageDecoder builds on, exists only from API 28,
        // so older devices get GifDecoder.
        return if (Build.VERSION.SDK_INT >= 28) AnimatedImageDecoder.Factory(
        ) else GifDecoder.Factory(
        )
    }
}
