package query

import android.database.DatabaseUtils
import strategies.ShopTypeStrategy

/**
 * Only the packages of the given shop type (e.g. "location_event").
 */
class LocationEventSpec(private val shopType: String) : ShopTypeStrategy {
    override val request: String
        get() = " package_info.shop_type = " + DatabaseUtils.sqlEscapeString(shopType) + " "
}
