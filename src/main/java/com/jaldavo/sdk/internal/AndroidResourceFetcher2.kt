/*
 * Loads an android.resource address whose authority names a package and whose path gives a numeric
 * resource id. fetch picks the Resources for that package, reads the resource's file path to
 * derive a MIME type, and then splits. text/xml resources are loaded as drawables, and vectors are
 * drawn into a bitmap at the requested size. Every other resource is opened as a raw stream tagged
 * with its package, id and density, and both branches report DISK as the data source.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue

class AndroidResourceFetcher2 internal constructor(
    private val data: TypedConfig,
    private val options: ImageOptions
) : Fetcher2 {

    override suspend fun fetch(): FetchResult {
        // Check to see if we've been provided a package and a resource id.
        val packageName = data.authority?.takeIf { !it.w0() } ?: throwInvalidUri(data)
        // The resource id must parse as an Int; otherwise the fetch fails.
        val id = data.pathSegments.I0()?.toIntOrNull() ?: throwInvalidUri(data)

        // Determine the `Resources` instance that should be used to fetch the resource.
        val context = options.context
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            // getResourcesForApplication throws if no installed application has this package name.
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Determine the MIME type.
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed, so for a file resource string holds its
        // final file path, which the MIME type is taken from.
        resources.getValue(id, typedValue, true)
        val path = typedValue.string.toString()
        val mimeType = MimeTypeResolver.mimeTypeFromUrl(path)

        // Load the resource as a bitmap if possible.
        if (mimeType == "text/xml") {
            // Fetch the drawable.
            var drawable: Drawable = if (packageName == context.packageName) {
                DrawableLoader.getDrawableCompat(context, id)
            } else {
                DrawableLoader.getXmlDrawableCompat(context, resources, id)
            }
            // Only vectors are rasterized and flagged as sampled; other XML drawables are returned
            // as loaded.
            val isSampled = DrawableUtils.isVector(drawable)
            if (isSampled) {
                drawable = BitmapDrawable(context.resources, BitmapConverter.convertToBitmap(
                    drawable = drawable,
                    config = options.bitmapConfig,
                    size = options.size,
                    scale = options.scale,
                    allowInexactSize = options.precision == Precision.INEXACT
                ))
            }
            return DrawableResult(
                image = drawable.asImage(),
                isSampled = isSampled,
                dataSource = DataSource5.DISK
            )
        } else {
            // Open an input stream for the resource.
            val rawTypedValue = TypedValue()
            val source = resources.openRawResource(id, rawTypedValue).source().buffer()

            // Pass the resource's density along with the source.
            val sourceDensity = rawTypedValue.density

            return SourceFetchResult(
                source = createImageSource(
                    source = source,
                    fileSystem = options.fileSystem,
                    metadata = AppResourceInfo(packageName, id, sourceDensity)
                ),
                mimeType = mimeType,
                dataSource = DataSource5.DISK
            )
        }
    }

    private fun throwInvalidUri(data: TypedConfig): Nothing {
        error("Invalid android.resource URI: $data")
    }

    class Factory : Fetcher2.Factory<TypedConfig> {

        /**
         * Returns null for any other scheme, declining the data.
         */
        override fun create(data: TypedConfig, options: ImageOptions, imageLoader: ImageLoader3): Fetcher2? {
            if (!isAndroidResource(data)) return null
            return AndroidResourceFetcher2(data, options)
        }

        private fun isAndroidResource(data: TypedConfig): Boolean {
            return data.scheme == "android.resource"
        }
    }
}
