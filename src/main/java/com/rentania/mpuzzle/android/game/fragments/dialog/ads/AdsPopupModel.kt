/*
 * Carries one ad popup's content and its target, and is Serializable; featuredType decides which
 * of categoryId, productCode, link or inAppId navigation reads.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import app.catalog.FeaturedItem
import java.io.Serializable

data class AdsPopupModel(
        val featuredId: String,
        val imageUrl: String,
        val title: String?,
        val description: String?,
        val btnText: String?,
        val featuredType: FeaturedItem.FeatureType,
        val categoryId: Int?,
        val productCode: String?,
        val link: String?,
        val game: String?,
        val needDownloadProduct: Boolean = false,
        val inAppId: String? = null
) : Serializable
