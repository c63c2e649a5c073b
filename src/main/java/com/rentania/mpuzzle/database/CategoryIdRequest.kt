/*
 * Builds a SQL condition that excludes rows whose package_info.category_id equals categoryId.
 */
package com.rentania.mpuzzle.database

class CategoryIdRequest(val categoryId: Int) : CategoryFilter {
    override val request: String
        get() = "package_info.category_id != $categoryId"
}
