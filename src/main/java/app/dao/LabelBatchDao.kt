package app.dao

import entity.LabelEntity

/**
 * Takes entity.LabelEntity, not the showcasemodel type that LabelDao uses.
 */
interface LabelBatchDao {
    suspend fun save(labels: List<LabelEntity>)

    suspend fun deleteElementsNotInList(ids: List<Long?>)
}
