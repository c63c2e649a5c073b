/*
 * Holds the first and last rows of top-pack products; either may be null.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import app.puzzle.model.Product

class TopPackRows(
	val firstRow: List<Product>?, val lastRow: List<Product>?
) {
	companion object
}
