package strategies

/**
 * Package lists whose new downloads rank at the foot: the earliest saved package first.
 */
class FooterOrderStrategy : OrderStrategy {
    override val request: String
        get() = " ORDER BY package_info.save_date ASC, package_info.id ASC "
}
