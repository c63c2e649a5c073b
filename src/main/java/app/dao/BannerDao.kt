/*
 * Suspending storage contract for promo banners, with batch save and pruning by id.
 */
package app.dao

import app.showcase.model.PromoBannerEntity

interface BannerDao {
    suspend fun save(banners: List<PromoBannerEntity>)

    suspend fun deleteElementsNotInList(ids: List<Long?>)
}
