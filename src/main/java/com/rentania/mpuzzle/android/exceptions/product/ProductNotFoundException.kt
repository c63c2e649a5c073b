package com.rentania.mpuzzle.android.exceptions.product

import java.io.IOException

/***
 * Product doesn't exist. check product code.
 */
class ProductNotFoundException(productCode: String): IOException("Product $productCode not found")
