/*
 * Base for bitmap transformations whose identity is their cacheKey alone. Two instances, even of
 * different subclasses, count as equal when their keys match.
 */
package app.transform

import android.graphics.Bitmap
import coil3.size.Size

abstract class BitmapTransformation {
    abstract val cacheKey: String
    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    /**
     * Because equality rests on the key, hashCode uses the key too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapTransformation && cacheKey == other.cacheKey
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    override fun toString(): String {
        return "${this::class.simpleName}(cacheKey=$cacheKey)"
    }
}
