/*
 * Describes one product of the puzzle shop and works out its current prices and purchase options
 * from the raw fields. Plain fields come through the primary constructor. Pictures, a timed price
 * schedule, purchase state, store price, category, labels and gifts are set only by the secondary
 * constructor and are read-only outside the class. The price getters check the schedule against
 * server time on every read, so their results can change between calls even when no field changes.
 * The purchase-type checks compare purchaseType with PaymentType ids, and the coin and price
 * helpers build on actualCoins and actualSkuPrice.
 */
package app.puzzle.model

import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import java.io.Serializable
import java.util.Date
import kotlin.math.ceil

class Product(
    id: Int, code: String, bigIconUrl: String,
    categoryId: Int, categoryLabel: String?, name: String,
    createdAt: Date, type: String, level: Int,
    hasDescriptions: Boolean, pictureCount: Int, isNew: Boolean,
    isVisible: Boolean, isQuest: Boolean,
    coins: Int, serverPrice: Double, availableDate: Date?, weight: Int,
    purchaseType: Int, labelIds: List<Long>,
    subtitle: String?, description: String?,
    bannerUrl: String?, bannerGradient: Gradient?, bgGradient: Gradient?, sku: String?,
) : Serializable {
    val id: Int = id
    val code: String = code
    val categoryId: Int = categoryId
    val categoryLabel: String? = categoryLabel
    val bigIconUrl: String = bigIconUrl
    val name: String = name
    val createdAt: Date = createdAt
    val type: String = type
    val level: Int = level
    val hasDescriptions: Boolean = hasDescriptions
    val pictureCount: Int = pictureCount
    val isNew: Boolean = isNew
    /**
     * This is the only primary-constructor value that stays mutable after construction; all the
     * others are vals.
     */
    var isVisible: Boolean = isVisible
    val isQuest: Boolean = isQuest
    val coins: Int = coins
    val serverPrice: Double = serverPrice
    val availableDate: Date? = availableDate
    val weight: Int = weight
    val purchaseType: Int = purchaseType
    /**
     * Stays empty until the secondary constructor assigns it. The private setter applies to every
     * related-object field from here down to gifts.
     */
    var pictures: List<Picture> = emptyList()
        private set
    var priceSchedule: TimedOffer? = null
        private set
    var purchasedState: Purchase2? = null
        private set
    var skuPrice: SkuPriceInfo? = null
        private set
    var category: Offer? = null
        private set
    var labels = emptyList<ShowcaseLabel>()
        private set
    var gifts = emptyList<Delivery>()
        private set
    val labelIds: List<Long> = labelIds
    val subtitle: String? = subtitle
    val description: String? = description
    val bannerUrl: String? = bannerUrl
    val bannerGradient: Gradient? = bannerGradient
    val bgGradient: Gradient? = bgGradient
    val sku: String? = sku

    /**
     * Delegates to the primary constructor for the plain fields, then assigns the related objects,
     * which the primary constructor does not accept.
     */
    constructor(
        id: Int, code: String, bigIconUrl: String,
        categoryId: Int, categoryLabel: String?, name: String,
        createdAt: Date, type: String, level: Int,
        hasDescriptions: Boolean, pictureCount: Int, isNew: Boolean,
        isVisible: Boolean, isQuest: Boolean,
        coins: Int, serverPrice: Double, availableDate: Date?, weight: Int,
        purchaseType: Int, pictures: List<Picture>,
        priceSchedule: TimedOffer?, purchasedState: Purchase2?, skuPrice: SkuPriceInfo?, category: Offer?,
        labels: List<ShowcaseLabel>, subtitle: String?, description: String?,
        bannerUrl: String?, bannerGradient: Gradient?, bgGradient: Gradient?, sku: String?,
        gifts: List<Delivery>,
    ) : this(
        id, code, bigIconUrl, categoryId,
        categoryLabel, name, createdAt,
        type, level, hasDescriptions,
        pictureCount, isNew, isVisible,
        isQuest,
        coins, serverPrice, availableDate,
        weight, purchaseType, emptyList(),
        subtitle, description, bannerUrl, bannerGradient, bgGradient, sku
    ) {
        this.pictures = pictures
        this.priceSchedule = priceSchedule
        this.purchasedState = purchasedState
        this.skuPrice = skuPrice
        this.category = category
        this.labels = labels
        this.gifts = gifts
    }

    fun isSubscribed(): Boolean {
        return hasPurchaseState(Purchase2.PurchaseState.SUBSCRIBED)
    }

    fun isRestored(): Boolean {
        return hasPurchaseState(Purchase2.PurchaseState.RESTORED)
    }

    private fun hasPurchaseState(type: Purchase2.PurchaseState): Boolean {
        // A null purchase state counts as neither subscribed nor restored. The identity check
        // works because each enum constant exists only once.
        return purchasedState != null && purchasedState!!.getPurchaseState() === type
    }

    val isOnlyForCharity: Boolean
        get() = purchaseType == PaymentType.ONLY_FOR_CHARITY.id

    val actualCoins: Int
        get() {
            // Scheduled coins apply only while the schedule is actual at server time. For example,
            // base 1000 with an actual schedule of 500 gives 500, and 1000 again once the schedule
            // is no longer actual.
            if (priceSchedule != null) {
                return if (priceSchedule!!.isActual(ServerTimeUtils.getServerTimeMillis())) priceSchedule!!.coins else coins
            }
            return coins
        }

    val actualSkuPrice: SkuPriceInfo?
        get() {
            if (priceSchedule != null) {
                val skuInfo = if (priceSchedule!!.isActual(ServerTimeUtils.getServerTimeMillis())) priceSchedule!!.skuPrice else skuPrice
                // A schedule that is actual but has no store price still falls back to the
                // product's own skuPrice.
                return skuInfo ?: skuPrice
            }
            return skuPrice
        }

    val shopPriceAmountMicros: Long
        get() {
            val price = actualSkuPrice
            // Returns 0 when neither the schedule nor the product has a store price.
            return if (price != null) price.priceAmountMicros else 0
        }

    val shopPrice: String
        get() {
            val price = actualSkuPrice
            // Returns an empty string when there is no price info or its text is null.
            // getCorrectShopPrice then maps that empty string to null.
            return if (price != null && price.price != null)
                price.price!!
            else ""
        }

    val actualSku: String?
        get() {
            if (priceSchedule != null) {
                val sku = if (priceSchedule!!.isActual(ServerTimeUtils.getServerTimeMillis())) priceSchedule!!.sku else this.sku
                // Uses the same fallback as actualSkuPrice: a null scheduled sku keeps the
                // product's own sku.
                return sku ?: this.sku
            }
            return sku
        }

    val isPaidForAllExceptCharity: Boolean
        get() = purchaseType == PaymentType.PAID_FOR_ALL_EXCEPT_CHARITY.id

    val isPaidOnlyMoney: Boolean
        get() = purchaseType == PaymentType.PAID_FOR_ALL.id

    fun canBuyForMoney(): Boolean {
        // Both PAID and PAID_FOR_ALL allow money. PAID_FOR_ALL also blocks coins through
        // isPaidOnlyMoney.
        return purchaseType == PaymentType.PAID.id || purchaseType == PaymentType.PAID_FOR_ALL.id
    }

    fun canBuyForCoins(): Boolean {
        // False for PAID_FOR_ALL products, and whenever the current coin price is zero or
        // negative.
        return !isPaidOnlyMoney && actualCoins > 0
    }

    val isPromo: Boolean
        get() = Product.TYPE_PROMO == type

    val isStory: Boolean
        get() = Product.TYPE_STORY == type

    val isDaily: Boolean
        get() = category != null && category!!.getId() == 19L

    val beldaVexPointsCoins: Double
        get() = if (canBuyForCoins()) ceil(actualCoins / 1000.0) else 0.0

    override fun toString(): String {
        // Returns only the code, so logs and string templates show the product code.
        return code
    }

    /**
     * @param price
     * @return false if price is null, empty or equals to 0
     */
    private fun isValidPrice(price: String?): Boolean {
        return !price.isNullOrEmpty() && price != "0"
    }

    fun getCorrectPrice(price: String?): String? {
        // Returns the input itself unchanged. Only the exact text "0" is rejected, so a price such
        // as "0.00" still passes.
        return if (isValidPrice(price)) price else null
    }

    fun getCorrectShopPrice(): String? {
        return getCorrectPrice(shopPrice)
    }

    companion object {
        const val TYPE_PROMO = "promo"
        const val TYPE_LOCATION_EVENT = "location_event"
        const val TYPE_STORY = "stories"
    }
}
