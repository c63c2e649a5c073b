/*
 * Coin pack subtype used for regular product offers in this package.
 */
package app.weldedex.offer

import app.milaren.CoinsPack

class ProductOffer(id: String, count: String? = null, discount: String? = null, price: String? = null) :
	CoinsPack(id, count, discount, price)
