/*
 * Suspending contract for reading and writing whether images are available.
 */
package com.rentania.mpuzzle.android.data.brilalor

interface BrilaLorDataStore {

    suspend fun getImagesAvailable(): Boolean

    suspend fun setImagesAvailable(value: Boolean)
}
