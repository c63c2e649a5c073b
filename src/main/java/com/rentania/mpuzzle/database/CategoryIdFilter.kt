/*
 * Limits results to packages whose package_info.category_id equals the given id.
 */
package com.rentania.mpuzzle.database

class CategoryIdFilter(val categoryId: Int) : CategoryFilter {
    override val request: String
        get() = "package_info.category_id = $categoryId"
}
