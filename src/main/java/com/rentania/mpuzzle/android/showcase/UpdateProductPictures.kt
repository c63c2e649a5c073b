/*
 * Suspending operation with no arguments or result, callable like a function.
 */
package com.rentania.mpuzzle.android.showcase

interface UpdateProductPictures {
    suspend operator fun invoke()
}
