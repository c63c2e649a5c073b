/*
 * Contract for a suspendable bitmap transformation targeting a Coil Size, identified by a cache
 * key.
 */
package app.image

import android.graphics.Bitmap

import coil.size.Size

interface ImageTransformation {
    val cacheKey: String
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
