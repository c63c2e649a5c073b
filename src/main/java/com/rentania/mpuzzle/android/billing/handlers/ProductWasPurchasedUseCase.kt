/*
 * A suspending, invokable action that takes a list of product ids and returns nothing.
 */
package com.rentania.mpuzzle.android.billing.handlers

interface ProductWasPurchasedUseCase {
    suspend operator fun invoke(productsIds: List<String>);
}
