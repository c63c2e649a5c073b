/*
 * Shop destination for a numeric category id, with an optional shop revision.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

data class ShopCategoryIntent(
    val categoryId: Int,
    val shopRevision: Long?
) : ShopDestination()
