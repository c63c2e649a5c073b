/*
 * Holds a banner's type, image, optional link, and optional Offer category and Product objects.
 */
package com.rentania.mpuzzle.android.showcase

import app.puzzle.model.Offer
import app.puzzle.model.Product

class ContentBanner(
        val id: Long,
        val type: String,
        val link: String?,
        val imageUrl: String,
        val category: Offer?,
        val product: Product?
)
