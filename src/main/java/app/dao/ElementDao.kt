/*
 * Storage for content item entities, with batch save and pruning by a list of nullable ids.
 */
package app.dao

import app.showcase.model.ContentItemEntity

interface ElementDao {
    suspend fun save(items: List<ContentItemEntity>)

    suspend fun deleteElementsNotInList(ids: List<Long?>)
}
