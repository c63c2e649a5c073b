package strategies

/**
 * Package lists whose new downloads rank at the head: the latest saved package first.
 */
class HeaderOrderStrategy : OrderStrategy {
    override val request: String
        get() = " ORDER BY package_info.save_date DESC, package_info.id DESC "
}
