/*
 * Extension properties that decide whether a product is locked for the current user and whether
 * its promotional price is active. Both read the user controller from the application context.
 */
package com.jaldavo.sdk.internal

val Product2.isLockedForUser: Boolean
    get() {
        val userController = (AppContextHolder.instance.context as LegacyDIProvider).userController
        if (userController.isVip) {
            val account = userController.account!!
            val accountProductsIds = account.categoryIds
            val accountProductTypes = account.purchaseTypes
            // For VIP users this is true when neither the product's category id nor its purchase
            // type appears in the account.
            if (!accountProductsIds.contains(categoryId) && !accountProductTypes.contains(purchaseType)) {
                return true
            }
        }
        return purchaseType == PackKind.FREE.value
    }

val Product2.isPromoActive: Boolean
    get() {
        if ((AppContextHolder.instance.context as LegacyDIProvider).userController.isVip) {
            return false
        } else {
            val schedule = priceSchedule

            val now: Long = Clock2.getServerTimeMillis()

            return schedule != null && schedule.isActiveAt(now)
        }
    }
