/*
 * Converts a DownloadPackage to WorkManager Data and back under a fixed set of string keys. Enums
 * are stored by ordinal and restored by indexing values(), so both sides depend on enum order
 * staying the same. Analytics blocks are optional: their presence is signalled by "analytics_name"
 * and "pack_location". The product is not read back from Data; parsePack takes it as an argument
 * even though toBundle writes "code".
 */
package com.jaldavo.sdk.internal

import androidx.work.Data
import androidx.work.workDataOf

internal object PackMapper {

    fun parsePack(data: Data, product: StoreProduct): DownloadPackage {
        val directory = data.getString("dir")
        val name = data.getString("name")
        val serverUrl = data.getString("url")
        // A missing "method" key yields -1, and values()[-1] throws
        // ArrayIndexOutOfBoundsException.
        val methodInt = data.getInt("method", -1)
        val method = PackAccess.AccessType.values()[methodInt]
        val price = data.getString("price")
        val currency = data.getString("currency")

        val purchase = PackagePurchaseInfo(
            method,
            price,
            currency
        )

        // Event analytics exist only if a name was stored; the type is then required, e.g. a
        // missing type gives index -1 and throws.
        val analytics = data.getString("analytics_name")?.let {
            val typeInt = data.getInt("analytics_type", -1)
            val type = AnalyticsCategory.values()[typeInt]

            AnalyticsEvent(
                name = it,
                type = type
            )
        }

        // DAnto analytics are rebuilt only when a location is stored; fromId must recognise it or
        // the !! throws.
        val daAnalytics = data.getString("pack_location")?.let { location ->
            val packIndex = data.getInt("pack_index", 0)
            val customCoverShown = data.getBoolean("is_custom_cover_shown", false)
            DAntoAnalytics(
                screenSection = ScreenSection.fromId(location)!!,
                index = packIndex,
                isCustomCoverShown = customCoverShown,
                // The block id is optional, so only read it when it was stored
                blockId = if (data.keyValueMap.containsKey("block_id")) {
                    data.getLong("block_id", -1)
                } else {
                    null
                }
            )
        }

        // Name, url and dir are required: the !! throws NullPointerException when any was not
        // stored.
        val item = DownloadPackage(
            product = product,
            name = name!!,
            serverUrl = serverUrl!!,
            directory = directory!!,
            purchaseInfo = purchase,
            eventAnalyticsData = analytics,
            daAnalyticsData = daAnalytics
        )
        return item
    }

    /**
     * DAnto analytics come from the parameter, not from the pack, so the caller chooses which data
     * travels with the work.
     */
    fun toBundle(pack: DownloadPackage, daAnalytics: DAntoAnalytics?): Data {
        val pairs = arrayListOf<Pair<String, Any?>>(
            "code" to pack.product.code,
            "dir" to pack.directory,
            "name" to pack.name,
            "url" to pack.serverUrl,
            "method" to pack.purchaseInfo.method.ordinal,
            "price" to pack.purchaseInfo.price,
            "currency" to pack.purchaseInfo.currency,
        )

        pack.eventAnalyticsData?.let {
            pairs.add("analytics_name" to it.name)
            pairs.add("analytics_type" to it.type.ordinal)
        }

        // The location is written only when screenSection is non-null; without it parsePack
        // ignores the index, cover flag and block id written below.
        daAnalytics?.screenSection?.let {
            pairs.add("pack_location" to it.id)
        }
        daAnalytics?.let {
            pairs.add("pack_index" to it.index)
            pairs.add("is_custom_cover_shown" to it.isCustomCoverShown)
            // The block id is widened to Long to match the getLong read in parsePack.
            it.blockId?.let { blockId ->
                pairs.add("block_id" to blockId.toLong())
            }
        }
        // workDataOf takes varargs, so the list is spread into an array of pairs.
        return workDataOf(*pairs.toTypedArray())
    }
}
