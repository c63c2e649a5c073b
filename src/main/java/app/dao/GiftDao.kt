/*
 * Storage for PackageDownload records, with list or single insert, lookup by hash string and bulk
 * delete; hasGifts returns a Flow for observing whether any exist.
 */
package app.dao

import app.db.entity.PackageDownload
import kotlinx.coroutines.flow.Flow

interface GiftDao {

    suspend fun getAll(): List<PackageDownload>?

    suspend fun insert(gifts: List<PackageDownload>)

    suspend fun insert(gift: PackageDownload)

    suspend fun getGift(hash: String): PackageDownload?

    suspend fun deleteAll()

    fun hasGifts(): Flow<Boolean>
}
