package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.product.PurchaseType

/**
 * Реализация [PackageCodeValidator]
 * Проверяет, куплен ли пакет за деньги: ищет код пакета среди кодов, полученных для типа MONEY.
 */
class IsPackPurchasedByMoneyUseCaseImpl(
    private val dataController: ShopRepository
) : PackageCodeValidator {

    override suspend operator fun invoke(packageCode: String): Boolean {
        val codes = dataController.getPaymentCodes(type = PurchaseType.MONEY)

        // Exact string match against the MONEY codes; an empty code list always yields false.
        val purchased = packageCode in codes
        return purchased
    }
}
