package com.rentania.mpuzzle.android.exceptions.product

import com.jaldavo.sdk.internal.StoreProduct

/***
 * Product can't be gift
 */
class ProductGiftException(product: StoreProduct): Exception("Product $product can't be gift")
