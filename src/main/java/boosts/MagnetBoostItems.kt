/*
 * Builds the magnet boost options again on every read of items, using the manager's exchange data
 * for BoostType.MAGNET. The list has an advert item only for non-VIP accounts, followed by a coins
 * item and a money item, so it holds two or three entries in that order.
 */
package boosts

import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.billing.VipAccountChecker

class MagnetBoostItems(
    private val boostsManager: BoostsManager,
    private val vipAccountStorage: VipAccountChecker
) : BoostItemsSource {
    override val items: List<BoostItem>
        get() {
            val boostType: BoostType = BoostType.MAGNET
            // Read once per getter call and shared by every item built below.
            val data = boostsManager.getBoostExchangeData(boostType)
            return buildList {
                // The advert option is not offered to VIP accounts
                if(!vipAccountStorage.isVipAccount()){
                    add(AdvertBoostItem(
                        amount = data.advert,
                        amountType = AmountType.FEW,
                        needClose = false
                    ))
                }
                // The manager supplies the coin price as a value, and the item stores its string
                // form.
                add(CoinsBoostItem(
                    amount = data.coins,
                    amountType = AmountType.MANY,
                    needClose = false,
                    isLoading = false,
                    price = boostsManager.getBoostCoinsPrice(boostType).toString()))
                // This is the only item that asks for closing; its price starts as null and its
                // product id is fixed.
                add(MoneyBoostItem(
                    amount = data.money,
                    amountType = AmountType.MANY,
                    needClose = true,
                    isLoading = false,
                    price = null,
                    productId = "boostmagnets"
                ))
            }
        }
}
