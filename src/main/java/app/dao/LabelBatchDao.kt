package app.dao

import app.db.entity.LabelEntity

/**
 * Takes app.db.entity.LabelEntity, not the showcase model type that LabelDao uses.
 */
interface LabelBatchDao {
    suspend fun save(labels: List<LabelEntity>)

    suspend fun deleteElementsNotInList(ids: List<Long?>)
}
