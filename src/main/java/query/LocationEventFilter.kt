package query

import android.database.DatabaseUtils
import strategies.ShopTypeStrategy

/**
 * Leaves out the packages of the given shop type (e.g. "location_event"); packages without a shop
 * type stay in.
 */
class LocationEventFilter(private val shopType: String) : ShopTypeStrategy {
    override val request: String
        get() = " (package_info.shop_type IS NULL OR package_info.shop_type != " +
                DatabaseUtils.sqlEscapeString(shopType) + ") "
}
