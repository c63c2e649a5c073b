package com.rentania.mpuzzle.android.market.db

import androidx.room.withTransaction
import com.rentania.mpuzzle.android.showcase.ContentBannerIds
import com.rentania.mpuzzle.android.showcase.PuzzleLabels
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import app.catalog.FeaturedPopup
import products.filter.ProductFilterSource
import app.notification2.ShowcaseMapper
import shopmodel.CrossPromoProduct
import app.puzzle.model.Delivery
import app.puzzle.model.Picture
import app.puzzle.model.ProductLabelAssociation
import app.puzzle.model.TimedOffer

class ShopRepository(
    private val database: ProductFilterSource
) : com.rentania.mpuzzle.android.market.api.ShopRepository {

    override suspend fun updatePuzzlesLabels(puzzlesLabels: List<PuzzleLabels>) {
        // Delete and save run in one Room transaction, so a failed save rolls back the delete and
        // readers never see an empty label table in between.
        getDatabase().withTransaction {
            getDatabase().puzzleLabelDao().deleteAll()
            getDatabase().puzzleLabelDao().save(puzzlesLabels.map(ShowcaseMapper::convertPuzzleLabels))
        }
    }

    override suspend fun updatePromoBanners(banners: List<ContentBannerIds>) {
        // Drop stored banners that are no longer present, then store the current ones
        getDatabase().showcasePromoBannerDao().also {
            it.deleteElementsNotInList(banners.map { banner -> banner.id })
            val bannersEntities = banners.map(ShowcaseMapper::convert)
            it.save(bannersEntities)
        }
    }

    override suspend fun updateShopLabels(labels: List<ShowcaseLabel>) {
        // Drop stored labels that are no longer present, then store the current ones
        getDatabase().shopLabelDao().also {
            it.deleteElementsNotInList(labels.map { label -> label.id })
            val list = labels.map(ShowcaseMapper::convertShopLabel)
            it.save(list)
        }
    }

    override suspend fun updateProducts(
        products: List<CrossPromoProduct>,
        clean: Boolean
    ) {
        // Products missing from the list stay stored.
        getDatabase().productDao().save(products.map(ShowcaseMapper::convertToDBProduct))
    }

    override suspend fun updateSales(sales: List<TimedOffer>) {
        // Only saves; stored sales missing from the list are kept.
        getDatabase().salesDao().save(sales.map(ShowcaseMapper::convertToDbSale))
    }

    override suspend fun updateProductLabelAssociations(associations: List<ProductLabelAssociation>) {
        val entities = associations.map(ShowcaseMapper::convertProductLabelAssociation)
        getDatabase().productLabelAssociationDao().apply {
            // Full replacement: afterwards only the given associations are stored, and an empty
            // list clears the table.
            deleteAll()
            save(entities)
        }
    }

    override fun updatePictures(list: List<Picture>) {
        getDatabase().pictureDao().save(list.map(ShowcaseMapper::convertToDbPicture))
    }

    override suspend fun updateGift(gift: Delivery) {
        getDatabase().giftsDao().insert(ShowcaseMapper.convert(gift))
    }

    override suspend fun updateFeaturedPopups(
        featuredPopupsItems: List<FeaturedPopup?>,
        clean: Boolean
    ) {
        // Without clean, the new popups are saved on top of those already stored.
        if (clean) {
            getDatabase().featuredPopupDao().deleteAll();
        }

        // The list may hold nulls, and each element, null or not, goes to the mapper.
        getDatabase().featuredPopupDao().save(featuredPopupsItems.map(ShowcaseMapper::convertToDbFeaturedPopup))
    }

    companion object
}
