/*
 * Storage for showcase labels, with batch save, pruning by id list and a non-suspending read of
 * all labels.
 */
package app.dao

import app.showcase.model.LabelEntity

interface LabelDao {
    suspend fun save(labels: List<LabelEntity>)

    fun getAllLabels(): List<LabelEntity>

    suspend fun deleteElementsNotInList(ids: List<Long?>)
}
