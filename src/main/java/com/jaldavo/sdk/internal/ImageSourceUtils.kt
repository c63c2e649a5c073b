/*
 * Builds an ImageDecoder.Source from a ResourceHandle, or returns null when no supported source
 * applies. When statusCode equals Ya1.c and attributes exist, it decodes from those. Otherwise it
 * matches metadata by kind: asset path, asset file descriptor (API 29+), resource of this app's
 * own package, or byte buffer.
 */
package com.jaldavo.sdk.internal

import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants

fun ResourceHandle.createImageSource(
    options: ImageOptions,
    animated: Boolean,
): ImageDecoder.Source? {
    // Decode straight from the handle's backing input when it is available
    if (statusCode == Ya1.c) {
        attributes?.let {
            return ImageDecoder.createSource(it.toDecoderInput())
        }
    }
    // The local copy allows the is checks below to smart-cast metadata.
    val metadata = metadata
    return when {
        // Resources within assets
        metadata is AssetFileSource -> {
            ImageDecoder.createSource(options.context.assets, metadata.filePath)
        }

        // Below API 29 this branch is skipped and evaluation moves on to the remaining branches.
        metadata is DescriptorSource && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            try {
                val descriptor = metadata.assetFileDescriptor

                // Move to the start of the asset within the underlying file
                Os.lseek(descriptor.fileDescriptor, descriptor.startOffset, OsConstants.SEEK_SET)

                // The lambda returns the same descriptor, already positioned at startOffset by the
                // lseek above.
                ImageDecoder.createSource { descriptor }
            } catch (e: ErrnoException) {
                null
            }
        }

        // App resources of this package
        metadata is AppResourceInfo && metadata.packageName == options.context.packageName -> {
            ImageDecoder.createSource(options.context.resources, metadata.resId)
        }

        metadata is ByteBufferSource -> {
            // Only a non-direct buffer for an animated image below API 30 is rejected; e.g. API
            // 28, animated, heap buffer gives null.
            if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) || !animated) || metadata.buffer.isDirect) {
                ImageDecoder.createSource(metadata.buffer)
            } else {
                null
            }
        }

        else -> null
    }
}
