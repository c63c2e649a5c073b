/*
 * One shop list load published by ShopListRepository.data: featured items, top-pack and shop
 * products, category offers and two flags.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import app.catalog.FeaturedItem
import app.puzzle.model.Offer
import app.puzzle.model.Product

class ShopListData(
	val featureds: List<FeaturedItem>,
	val toppackProducts: List<Product>,
	val shopProducts: List<Product>,
	val categories: List<Offer>,
	val toppackFirst: Boolean,
	val hasGifts: Boolean
)
