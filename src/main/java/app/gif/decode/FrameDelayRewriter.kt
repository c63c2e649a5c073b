/*
 * Routes a GIF image source through FrameDelaySource when a minimum frame delay is enforced,
 * rewrapping it with the same file system; otherwise it returns the source unchanged.
 */
@file:JvmName("FrameDelayRewriter")

package app.gif.decode

import coil3.decode.DecodeUtils
import coil3.decode.ImageSource
import coil3.gif.isGif
import okio.buffer

fun maybeWrapImageSourceToRewriteFrameDelay(
        source: ImageSource,
        enforceMinimumFrameDelay: Boolean,
): ImageSource {
    return if (!enforceMinimumFrameDelay || !DecodeUtils.isGif(source.source())) source else {
        ImageSource(
                source = FrameDelaySource(source.source()).buffer(),
                fileSystem = source.fileSystem
        )
    }
}
