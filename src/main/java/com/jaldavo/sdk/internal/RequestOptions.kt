/*
 * Holds the settings of an image request in read-only properties. copy derives a variant, while
 * equals and hashCode let instances compare by content.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build

class RequestOptions(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val size: Size,
    val scale: Scale,
    val allowInexactSize: Boolean,
    val allowRgb565: Boolean,
    val premultipliedAlpha: Boolean,
    val diskCacheKey: String?,
    val headers: Headers,
    val tags: Tags,
    private val parameters: Parameters,
    private val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
) {
    /**
     * Each parameter defaults to the current value, so callers name only what changes: copy(scale
     * = s) yields an instance equal to this one except for scale. It also carries over the private
     * parameters and memoryCachePolicy, which callers cannot read directly.
     */
    fun copy(
        context: Context = this.context,
        config: Bitmap.Config = this.config,
        colorSpace: ColorSpace? = this.colorSpace,
        size: Size = this.size,
        scale: Scale = this.scale,
        allowInexactSize: Boolean = this.allowInexactSize,
        allowRgb565: Boolean = this.allowRgb565,
        premultipliedAlpha: Boolean = this.premultipliedAlpha,
        diskCacheKey: String? = this.diskCacheKey,
        headers: Headers = this.headers,
        tags: Tags = this.tags,
        parameters: Parameters = this.parameters,
        memoryCachePolicy: CachePolicy = this.memoryCachePolicy,
        diskCachePolicy: CachePolicy = this.diskCachePolicy,
        networkCachePolicy: CachePolicy = this.networkCachePolicy,
    ): RequestOptions = RequestOptions(
        context, config, colorSpace, size, scale, allowInexactSize, allowRgb565, premultipliedAlpha,
        diskCacheKey, headers, tags, parameters, memoryCachePolicy, diskCachePolicy, networkCachePolicy
    )

    /**
     * Reference equality returns early; otherwise every field must match, except colorSpace, which
     * is compared only on Android O (API 26) and later. On older devices, two options that differ
     * only in color space are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequestOptions &&
            this.context == other.context &&
            this.config == other.config &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || this.colorSpace == other.colorSpace) &&
            this.size == other.size &&
            this.scale == other.scale &&
            this.allowInexactSize == other.allowInexactSize &&
            this.allowRgb565 == other.allowRgb565 &&
            this.premultipliedAlpha == other.premultipliedAlpha &&
            this.diskCacheKey == other.diskCacheKey &&
            this.headers == other.headers &&
            this.tags == other.tags &&
            this.parameters == other.parameters &&
            this.memoryCachePolicy == other.memoryCachePolicy &&
            this.diskCachePolicy == other.diskCachePolicy &&
            this.networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Combines the field hashes in declaration order with the multiplier 31. A null colorSpace or
     * diskCacheKey adds 0, so that step just leaves 31 * result.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + allowInexactSize.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
