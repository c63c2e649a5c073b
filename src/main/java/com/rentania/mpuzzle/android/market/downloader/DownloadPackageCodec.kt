/*
 * Converts a DownloadPackage to and from WorkManager Data through fixed string keys, so a package
 * can be handed to background work. encode writes the common fields, the purchase info and any
 * analytics present. decode reads the same keys back and rebuilds the package around a Product
 * that the caller supplies. Enums travel as ordinals and the promo location as its id, so both
 * sides depend on unchanged constant order and on PromoSource.fromId accepting location.id.
 */
package com.rentania.mpuzzle.android.market.downloader

import androidx.work.Data
import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.utils.analytics.PromoSource

object DownloadPackageCodec {

    fun decode(data: Data, product: Product): DownloadPackage {

        val directory = data.getString("dir")
        val name = data.getString("name")
        val serverUrl = data.getString("url")

        val method = data.getInt("method", -1)
        // Indexes by the ordinal that encode stored, so the key must be present. If the key is
        // missing, -1 falls outside the array.
        val purchaseMethod = BillingHelper.PurchaseType.values()[method]
        val price = data.getString("price")
        val currency = data.getString("currency")
        val purchaseInfo = PackagePurchaseInfo(purchaseMethod, price, currency)

        var analyticsData: EventAnalyticsData? = null
        val analyticsName = data.getString("analytics_name")
        // The name and type are written together, so event analytics are rebuilt only when encode
        // found eventAnalyticsData.
        if (analyticsName != null) {
            val analyticsType = data.getInt("analytics_type", -1)
            analyticsData = EventAnalyticsData(RewardCategory.values()[analyticsType], analyticsName)
        }

        var productAnalytics: ProductAnalyticData? = null
        val locationName = data.getString("pack_location")
        if (locationName != null) {
            val analyticsIndex = data.getInt("pack_index", 0)
            // When the index is absent it falls back to 0. The stored id must resolve through
            // fromId, or !! throws.
            productAnalytics = ProductAnalyticData(PromoSource.fromId(locationName)!!, analyticsIndex)
        }

        // encode always writes dir, name and url from non-null fields, which is what these !!
        // assertions rely on.
        return DownloadPackage(
            product, name!!, serverUrl!!, directory!!,
            purchaseInfo, analyticsData, productAnalytics
        )
    }

    /**
     * Product analytics come from the analytics argument, not from pack.productAnalytics. The
     * location and index are written independently, and decode ignores an index that has no
     * location.
     */
    fun encode(pack: DownloadPackage, analytics: ProductAnalyticData?): Data {
        return Data.Builder().apply {
            setCommonData(pack)
            setPurchaseInfo(pack.purchaseInfo)
            pack.eventAnalyticsData?.let { data ->
                setEventAnalytics(data)
            }
            analytics?.location?.let { location ->
                putString("pack_location", location.id)
            }
            analytics?.analyticsIndex?.let { index ->
                putInt("pack_index", index)
            }
        }.build()
    }

    private fun Data.Builder.setCommonData(pack: DownloadPackage) {
        // decode never reads this key; it receives the Product directly.
        putString("code", pack.product.code)
        putString("dir", pack.directory)
        putString("name", pack.name)
        putString("url", pack.serverUrl)
    }

    private fun Data.Builder.setPurchaseInfo(purchaseInfo: PackagePurchaseInfo) {
        putInt("method", purchaseInfo.purchaseMethod.ordinal)
        putString("price", purchaseInfo.price)
        putString("currency", purchaseInfo.currency)
    }

    private fun Data.Builder.setEventAnalytics(data: EventAnalyticsData) {
        putString("analytics_name", data.name)
        putInt("analytics_type", data.type.ordinal)
    }

}
