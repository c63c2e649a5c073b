/*
 * Serializable promo source and analytics index (default 0), passed with buy-product navigation
 * requests.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import com.rentania.utils.analytics.PromoSource

import java.io.Serializable

data class ProductAnalyticData(
    val location: PromoSource,
    val analyticsIndex: Int = 0,
) : Serializable
