/*
 * Storage for block-to-promo-banner entities, with batch save and clearing of the whole table.
 */
package app.dao

import app.showcase.model.BlocksPromoBannersEntity

interface ClearableItemDao {
    suspend fun save(items: List<BlocksPromoBannersEntity>)

    suspend fun clearTable()
}
