/*
 * Pairs a gift product with its locally stored package info.
 */
package app.gift3

import app.localization.PackageInfo2
import app.puzzle.model.Product

data class GiftData(
    val product: Product,
    val packageInfo: PackageInfo2?
)
