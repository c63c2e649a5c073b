/*
 * Storage for product-label associations, with batch save and deletion of all stored rows.
 */
package app.dao

import app.db.entity.ProductLabelAssociation

interface DeletableDao {
    suspend fun save(entities: List<ProductLabelAssociation>)

    suspend fun deleteAll()
}
