package com.rentania.mpuzzle.android.exceptions.product

import app.puzzle.model.Product

/***
 * Product can't be gift
 */
class ProductGiftException(product: Product): Exception("Product $product can't be gift")
