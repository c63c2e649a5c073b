/*
 * Holds installed products, exposed again as a public property, together with the codes of
 * installed packs.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.puzzle.model.Product

class InstalledCategoryData(products: List<Product>, val installedCodes: List<String>) : CategoryData(products) {
	val products: List<Product> = products;
}
