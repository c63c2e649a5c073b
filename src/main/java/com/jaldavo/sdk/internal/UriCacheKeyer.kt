/*
 * Builds cache keys for URIs, adding the current resource configuration key for android.resource
 * URIs.
 */
package com.jaldavo.sdk.internal

import android.content.ContentResolver
import android.net.Uri
import app.cachekey.CacheKeyer

class UriCacheKeyer : CacheKeyer<Uri> {
    override fun buildKey(data: Uri, options: RequestOptions): String =
        // Resource URIs are keyed together with the current configuration.
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.configKey}"
        } else {
            // Any other scheme is keyed by its full string form alone.
            data.toString()
        }
}
