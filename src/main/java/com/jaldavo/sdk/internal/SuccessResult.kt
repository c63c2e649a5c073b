/*
 * Holds the outcome of a finished image load: the image, its request, the data source, optional
 * memory and disk cache keys, and two flags. Equality and hashing cover every one of these seven
 * fields.
 */
package com.jaldavo.sdk.internal

internal class SuccessResult(
    override val image: Image2,
    override val request: ImageRequest2,
    val dataSource: ImageDataSource,
    private val memoryCacheKey: MemoryCache2.Key?,
    private val diskCacheKey: String?,
    private val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult {

    /**
     * Includes the private cache keys and flags, so two results are equal only when all seven
     * fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        if (image != other.image) return false
        if (request != other.request) return false
        if (dataSource != other.dataSource) return false
        if (memoryCacheKey != other.memoryCacheKey) return false
        if (diskCacheKey != other.diskCacheKey) return false
        if (isSampled != other.isSampled) return false
        return isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31. A null key adds 0, which keeps
        // the hash consistent with equals when both keys are null.
        var result = ((image.hashCode() * 31 + request.hashCode()) * 31 + dataSource.hashCode()).toInt()
        result = result * 31 + (memoryCacheKey?.hashCode() ?: 0)
        result = result * 31 + (diskCacheKey?.hashCode() ?: 0)
        result = result * 31 + isSampled.hashCode()
        result = result * 31 + isPlaceholderCached.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessResult(image=$image, request=$request, dataSource=$dataSource, " +
            "memoryCacheKey=$memoryCacheKey, diskCacheKey=$diskCacheKey, " +
            "isSampled=$isSampled, isPlaceholderCached=$isPlaceholderCached)"
    }
}
