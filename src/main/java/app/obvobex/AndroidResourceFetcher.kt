/*
 * Loads an image from an android.resource URI. The package named in the URI is resolved to a
 * Resources object, and the last path segment is read as a numeric resource ID. An XML resource is
 * loaded as a drawable, and a vector drawable is rasterized to a bitmap at the requested size. Any
 * other resource is streamed raw, with its density kept in the metadata. The nested Factory
 * creates a fetcher only for URIs with the android.resource scheme and returns null for all
 * others.
 */
package app.obvobex

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import coil3.ImageLoader
import coil3.Uri
import coil3.asImage
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.decode.ResourceMetadata
import coil3.pathSegments
import coil3.request.Options
import coil3.request.bitmapConfig
import coil3.util.DrawableUtils
import coil3.util.MimeTypeMap
import coil3.util.getDrawableCompat
import coil3.util.getXmlDrawableCompat
import coil3.util.isVector
import imagesize.Precision
import okio.buffer
import okio.source

/**
 * A [Fetcher] that loads images from `android.resource` URIs.
 *
 * URI format:
 * - `android.resource://[package]/[resourceId]`
 *
 * See: [ContentResolver.SCHEME_ANDROID_RESOURCE]
 */
class AndroidResourceFetcher(
  private val uri: Uri,
  private val options: Options,
) : Fetcher {

  override suspend fun fetch(): FetchResult {
    // Resolve the package name.
    val authority = uri.authority
    // A missing or blank authority names no package, so the fetch fails with an
    // IllegalStateException.
    if (authority.isNullOrBlank()) {
      throwInvalidUri(uri)
    }

    // Resolve the resource ID.
    val segment = uri.pathSegments.lastOrNull()
    // An absent or non-numeric last segment also fails, because only numeric IDs are accepted and
    // resource names are not looked up.
    val id = segment?.toIntOrNull() ?: throwInvalidUri(uri)

    // Resolve the resource.
    val context = options.context
    val resources = when (authority) {
      // The app's own package uses the context's resources directly. Other packages go through the
      // package manager, which throws if that package is not installed.
      context.packageName -> context.resources
      else -> context.packageManager.getResourcesForApplication(authority)
    }
    // Passing true resolves references, so value.string holds the resource's file path, and that
    // path's extension selects the MIME type.
    val value = TypedValue().apply { resources.getValue(id, this, true) }
    val path = value.string

    // Fetch and decode the image.
    val mimeType = MimeTypeMap.getMimeTypeFromUrl(path.toString())
    return if (mimeType == "text/xml") {
      val drawable = when (authority) {
        context.packageName -> context.getDrawableCompat(id)
        else -> context.getXmlDrawableCompat(resources, id)
      }
      // Only vectors are drawn into a bitmap that honours the requested size, scale and precision,
      // so isSampled is true only for them.
      val isVector = drawable.isVector
      DrawableResult(
        image = (if (isVector) {
          BitmapDrawable(
            context.resources,
            DrawableUtils.convertToBitmap(
              drawable,
              config = options.bitmapConfig,
              size = options.size,
              scale = options.scale,
              allowInexactSize = options.precision == Precision.INEXACT,
            ),
          )
        } else {
          drawable
        }).asImage(),
        isSampled = isVector,
        dataSource = DataSource.DISK,
      )
    } else {
      // This is filled by openRawResource, so the metadata carries the resource's density.
      val units = TypedValue()
      SourceFetchResult(
        source = ImageSource(
          source = resources.openRawResource(id, units).source().buffer(),
          fileSystem = options.fileSystem,
          metadata = ResourceMetadata(
            packageName = authority,
            resId = id,
            density = units.density,
          ),
        ),
        mimeType = mimeType,
        dataSource = DataSource.DISK,
      )
    }
  }

  private fun throwInvalidUri(data: Uri): Nothing {
    error("Invalid android.resource URI: $data")
  }

  class Factory : Fetcher.Factory<Uri> {

    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
      return if (isAndroidResource(data)) {
        AndroidResourceFetcher(data, options)
      } else {
        null
      }
    }

    private fun isAndroidResource(data: Uri): Boolean {
      return data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
    }
  }
}
