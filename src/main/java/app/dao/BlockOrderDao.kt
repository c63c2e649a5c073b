package app.dao

import app.showcase.model.BlockOrder

interface BlockOrderDao {
    suspend fun save(showcaseBlockOrder: List<BlockOrder>)

    suspend fun delete(block: BlockOrder)

    /**
     * The return is nullable, so callers must handle null and an empty list.
     */
    suspend fun getAll(): List<BlockOrder>?
}
