/*
 * Decides whether a product counts as free or on sale, using the behaviour manager of the
 * application context. That context must be a MainComponent, or the cast throws. While the
 * more-free-content group C test is active, products outside its paid categories and paid purchase
 * types become free, and no product is on sale.
 */
@file:JvmName("ProductUtilsKt")

package com.rentania.utils

import app.di4.MainComponent
import app.puzzle.model.PaymentType
import app.puzzle.model.Product
import app.time.ServerTimeUtils

fun Product.isFree(): Boolean {
    val mainComponent = AppContext.getInstance().appContext as MainComponent
    val behaviourManager = mainComponent.behaviourManager
    val test = behaviourManager.isMoreFreeContentNewGroupC()
    if (test) {
        val config = behaviourManager.getMoreFreeContentNewGroupCConfig()!!
        // Example: a product with categoryId 5 and purchaseType 2, neither listed in the config,
        // returns true whatever the FREE id is; a null config throws here.
        if (!config.paidCategoryIds.contains(categoryId) && !config.paidPurchaseTypes.contains(purchaseType)) return true
    }
    return purchaseType == PaymentType.FREE.id
}

fun Product.isSaleProduct(): Boolean {
    val mainComponent = AppContext.getInstance().appContext as MainComponent
    val behaviourManager = mainComponent.behaviourManager
    val isMoreFreeContentNewGroupC = behaviourManager.isMoreFreeContentNewGroupC()
    if (isMoreFreeContentNewGroupC) return false
    val priceSchedule = priceSchedule
    val currentTime = ServerTimeUtils.getServerTimeMillis()
    // A product is on sale only when it has a price schedule that is actual at server time, not
    // device time.
    return priceSchedule != null && priceSchedule.isActual(currentTime)
}
