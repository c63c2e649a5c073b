/*
 * Storage for ProductEntity records keyed by Long id, with batch and single save, a full read and
 * a single lookup that may return null.
 */
package app.dao

import app.db.entity.ProductEntity

interface IdentifiedDao {
    suspend fun save(list: List<ProductEntity>)

    suspend fun getAll(): List<ProductEntity>?

    suspend fun get(id: Long): ProductEntity?

    suspend fun save(entity: ProductEntity)
}
