/*
 * Suspending storage for block order entries, with batch save, single delete and a full read that
 * may return null.
 */
package app.dao

import app.showcase.model.BlockOrderEntity

interface BlockOrderDao {
    suspend fun save(showcaseBlockOrder: List<BlockOrderEntity>)

    suspend fun delete(block: BlockOrderEntity)

    suspend fun getAll(): List<BlockOrderEntity>?
}
