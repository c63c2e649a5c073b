package strategies

/**
 * Condition on a package's shop type (package_info.shop_type), joined into the WHERE clause with
 * AND.
 */
interface ShopTypeStrategy {
    val request: String
}
