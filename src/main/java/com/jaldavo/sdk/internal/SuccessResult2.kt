/*
 * Carries a loaded drawable together with its request, data source, optional memory and disk cache
 * keys, and sampling and placeholder flags. equals and hashCode both cover every field, and they
 * reach the request through config.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

import coil.memory.MemoryCache

class SuccessResult2(

    override val drawable: Drawable,

    private val request: ImageRequest,

    val dataSource: DataSource4,

    val memoryCacheKey: MemoryCache.Key?,

    val diskCacheKey: String?,

    val isSampled: Boolean,

    val isPlaceholderCached: Boolean,

) : DrawableResource() {

    /**
     * Exposes the private request as config, which equals and hashCode read.
     */
    override val config: ImageRequest
        get() = request

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult2) return false
        if (drawable != other.drawable) return false
        if (config != other.config) return false
        // dataSource is compared by identity, not equals; identical objects share a hashCode, so
        // equal results still hash the same.
        if (dataSource !== other.dataSource) return false
        if (memoryCacheKey != other.memoryCacheKey) return false
        if (diskCacheKey != other.diskCacheKey) return false
        if (isSampled != other.isSampled) return false
        if (isPlaceholderCached != other.isPlaceholderCached) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds each field with the usual 31 multiplier, and uses 0 for a null cache key.
        var result = drawable.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }

}
