/*
 * Builds the magnet boost's shop items from its boost settings. Non-VIP users get a closeable item
 * with the FEW amount. Every user gets a MANY priced item labelled with the current magnet count,
 * and an enabled purchase product with the magnets background.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.boosts.BoostType

class MagnetBoostItemsProvider(
    private val boostsManager: BoostsManager,
    private val vipAccountStorage: VipAccountStorage
) : ItemProvider {

    override fun getItems(): List<SizedAmount> {
        val boostType = BoostType.MAGNET
        val boostSettings = boostsManager.getBoostSettings(boostType)
        return mutableListOf<SizedAmount>().apply {
            // VIP users get two items instead of three, because the FEW entry is left out.
            if (!vipAccountStorage.isVip()) {
                add(CloseableAmount(boostSettings.fewAmount(), AmountSize.FEW, false))
            }
            add(
                PricedAmount(
                    boostSettings.manyAmount(),
                    AmountSize.MANY,
                    false,
                    false,
                    text = boostsManager.getCount(boostType).toString()
                )
            )
            add(
                PurchaseProduct(
                    boostSettings.purchaseAmount(),
                    amountType = AmountSize.MANY,
                    isEnabled = true,
                    false,
                    null,
                    backgroundResName = "boostmagnets"
                )
            )
        }.toList()
    }
}
