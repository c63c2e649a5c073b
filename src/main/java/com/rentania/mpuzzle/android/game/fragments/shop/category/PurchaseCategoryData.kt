/*
 * Groups what a purchases screen lists: installed and uninstalled products, asset packs, restore
 * availability and single-puzzle previews. The installed products go to CategoryData.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.localization.PackageInfo2
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.puzzle.PreviewModel

class PurchaseCategoryData(
	val installedProducts: List<Product>,
	val uninstalledProducts: List<Product>,
	val assetProducts: List<PackageInfo2>,
	val notInstalledAssetPacks: List<String>,
	val haveSinglePuzzlesForRestore: Boolean,
	val singlePuzzlesForPreview: List<PreviewModel>
) : CategoryData(installedProducts) {

	/**
	 * Empty only when the base check reports empty and both the uninstalled and asset product
	 * lists are empty; the other fields take no part.
	 */
	override fun isEmpty() = super.isEmpty() && uninstalledProducts.isEmpty() && assetProducts.isEmpty()
}
