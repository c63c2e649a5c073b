/*
 * Saves FeaturedCard lists but reads FeaturedCardItem values; the read does not suspend, while
 * save and deleteAll do.
 */
package app.dao

import app.db.entity.FeaturedCard
import app.db.entity.FeaturedCardItem

interface FeaturedPopupDao {
    suspend fun save(list: List<FeaturedCard>)

    suspend fun deleteAll()

    fun getFeaturedPopups(): List<FeaturedCardItem>
}
