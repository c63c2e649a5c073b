package com.jaldavo.sdk.internal

import android.content.Context
import android.content.res.Resources
import android.net.Uri

/**
 * Maps a resource id to an `android.resource://` [Uri], or to null if the id has no resource entry.
 */
internal class ResourceUriMapper : ByteBufferDecoder {

  /**
   * @return Returns true if the resource id maps to an entry in the resources table.
   */
  private fun hasResource(resId: Int, context: Context): Boolean {
    // A missing entry throws NotFoundException instead of returning null, so it counts as absent.
    return try {
      return context.resources.getResourceEntryName(resId) != null
    } catch (e: Resources.NotFoundException) {
      false
    }
  }

  override fun transform(model: Any, options: RequestOptions): Any? {
    // model must be a Number, or this throws ClassCastException. A fractional part is dropped by
    // toInt.
    return toUri((model as Number).toInt(), options)
  }

  fun toUri(resId: Int, options: RequestOptions): Uri? {
    if (!hasResource(
        resId, options.context
      )
    ) return null
    // The URI holds the numeric id, not the entry name, under this app's package.
    return Uri.parse("android.resource://" + options.context.packageName + "/" + resId)
  }
}
