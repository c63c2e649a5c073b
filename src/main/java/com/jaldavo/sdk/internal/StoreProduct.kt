/*
 * Serializable shop product model whose effective coins, SKU and SKU price switch to scheduled
 * values while a price schedule is active at server time. The primary constructor takes the server
 * fields. The secondary constructor also sets pictures, schedule, purchase state, SKU price,
 * category, labels and gifts, and always leaves labelIds empty. Derived getters combine
 * purchaseType, the schedule and the custom cover into pricing and display flags.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import java.util.Date
import kotlin.math.ceil
import app.puzzle.model.Picture
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import app.puzzle.model.Gradient

class StoreProduct(
  val id: Int,
  val code: String,
  val bigIconUrl: String,
  val categoryId: Int,
  val categoryLabel: String?,
  val name: String,
  val createdAt: Date,
  val type: String,
  val level: Int,
  val hasDescriptions: Boolean,
  val pictureCount: Int,
  val isNew: Boolean,
  var isVisible: Boolean,
  val isQuest: Boolean,
  val coins: Int,
  val serverPrice: Double,
  val availableDate: Date?,
  val weight: Int,
  val purchaseType: Int,
  val labelIds: List<Long>,
  val subtitle: String?,
  val description: String?,
  val bannerUrl: String?,
  val bannerGradient: Gradient?,
  val bgGradient: Gradient?,
  val sku: String?,
  private val customCover: ShopImage? = null,
) : Serializable {
  /**
   * These properties can be set only inside the class and are assigned only by the secondary
   * constructor, so a product built with the primary constructor keeps these empty or null
   * defaults.
   */
  var pictures = listOf<Picture>()
    private set
  var priceSchedule: PriceScheduleModel? = null
    private set
  var labels = listOf<ShowcaseLabel>()
    private set
  var gifts = listOf<DownloadTask>()
    private set
  var purchasedState: ItemStates? = null
    private set
  private var skuPrice: ProductPrice? = null
  var category: Category? = null
    private set

  constructor(
    id: Int,
    code: String,
    bigIconUrl: String,
    categoryId: Int,
    categoryLabel: String?,
    name: String,
    createdAt: Date,
    type: String,
    level: Int,
    hasDescriptions: Boolean,
    pictureCount: Int,
    isNew: Boolean,
    isVisible: Boolean,
    quest: Boolean,
    coins: Int,
    price: Double,
    availableDate: Date?,
    weight: Int,
    purchaseType: Int,
    pictures: List<Picture>,
    priceSchedule: PriceScheduleModel?,
    purchasedState: ItemStates?,
    skuPrice: ProductPrice?,
    category: Category?,
    labels: List<ShowcaseLabel>,
    subtitle: String?,
    description: String?,
    bannerUrl: String?,
    bannerGradient: Gradient?,
    bgGradient: Gradient?,
    sku: String?,
    customCoverUrl: ShopImage?,
    gifts: List<DownloadTask>,
  ) : this(
    id = id,
    code = code,
    bigIconUrl = bigIconUrl,
    categoryId = categoryId,
    categoryLabel = categoryLabel,
    name = name,
    createdAt = createdAt,
    type = type,
    level = level,
    hasDescriptions = hasDescriptions,
    pictureCount = pictureCount,
    isNew = isNew,
    isVisible = isVisible,
    isQuest = quest,
    coins = coins,
    serverPrice = price,
    availableDate = availableDate,
    weight = weight,
    purchaseType = purchaseType,
    labelIds = listOf(),
    subtitle = subtitle,
    description = description,
    bannerUrl = bannerUrl,
    bannerGradient = bannerGradient,
    bgGradient = bgGradient,
    sku = sku,
    customCover = customCoverUrl,
  ) {
    this.pictures = pictures
    this.priceSchedule = priceSchedule
    this.purchasedState = purchasedState
    this.skuPrice = skuPrice
    this.category = category
    this.labels = labels
    this.gifts = gifts
  }

  /**
   * A null purchasedState compares unequal to every status, so all status checks are false when no
   * state is set.
   */
  private fun hasPurchasedState(type: ItemStates.Status): Boolean = purchasedState?.status == type

  /**
   * Rejects null, empty and the literal "0", so filterValidPrice("0") returns null while "1.99"
   * passes through unchanged.
   */
  private fun isValidPrice(price: String?): Boolean = price != null && price.isNotEmpty() && price != "0"

  fun filterValidPrice(price: String?): String? {
    return if (isValidPrice(price)) {
      price
    } else {
      null
    }
  }

  val isStories: Boolean
    get() = type == "stories"

  val isPromo: Boolean
    get() = type == "promo"

  val isSubscribed: Boolean
    get() = hasPurchasedState(ItemStates.Status.SUBSCRIBED)

  val isRestored: Boolean
    get() = hasPurchasedState(ItemStates.Status.RESTORED)

  val isPriced: Boolean
    get() {
      // True only when the pack is not PAID_FOR_ALL and the effective coin price is positive. For
      // example, coins of 0 with an active schedule of 500 still counts as priced.
      return !isPaidForAll && effectiveCoins > 0
    }

  val isPaid: Boolean
    get() {
      return purchaseType == PackKind.PAID.value || purchaseType == PackKind.PAID_FOR_ALL.value
    }

  /**
   * A custom cover applies when it is present and either always shown or the caller opts in;
   * getCoverUrlOrDefault uses the same rule and falls back to bigIconUrl.
   */
  fun hasCustomCover(isShowProductCustomCover: Boolean = false): Boolean =
    customCover != null && (customCover.isAlwaysShown || isShowProductCustomCover)

  val coverUrl
    get() = getCoverUrlOrDefault()

  fun getCoverUrlOrDefault(isShowProductCustomCover: Boolean = false): String {
    val cover = customCover?.takeIf { it.isAlwaysShown || isShowProductCustomCover }
    return cover?.url ?: bigIconUrl
  }

  val effectiveCoins: Int
    get() =
      priceSchedule?.run {
        // When a schedule exists and isActive holds for the current server time, scheduledCoins
        // replaces coins. With no schedule or an inactive one, coins is used; effectiveSku and
        // effectiveSkuPrice follow the same pattern.
        if (isActive(Clock2.serverTimeMillis)) scheduledCoins else coins
      } ?: coins

  val coinsInThousands: Double
    get() =
      if (isPriced) {
        // Rounds the effective coins up to whole thousands: 1500 gives 2.0, 1000 gives 1.0 and 1
        // gives 1.0. Products that are not priced give 0.0.
        ceil(effectiveCoins / 1000.0)
      } else {
        0.0
      }

  val effectiveSku: String?
    get() =
      priceSchedule?.run {
        if (isActive(Clock2.serverTimeMillis)) scheduledSku else sku
      } ?: sku

  val isOnlyForCharity: Boolean
    get() = purchaseType == PackKind.ONLY_FOR_CHARITY.value

  val isPaidForAllExceptCharity: Boolean
    get() = purchaseType == PackKind.PAID_FOR_ALL_EXCEPT_CHARITY.value

  val isPaidForAll: Boolean
    get() = purchaseType == PackKind.PAID_FOR_ALL.value

  val isInSpecialCategory: Boolean
    get() = category?.id == 19L

  val effectiveSkuPrice: ProductPrice?
    get() =
      priceSchedule?.run {
        if (isActive(Clock2.serverTimeMillis)) scheduledSkuPrice else skuPrice
      } ?: skuPrice

  /**
   * A missing SKU price yields empty text in skuPriceText, and filterValidPrice turns that into
   * null here.
   */
  val priceText: String? get() = filterValidPrice(skuPriceText)

  override fun toString(): String {
    // Returns only the product code, so logs and string templates show the code alone.
    return code
  }

  /**
   * Reads the micros amount of the effective SKU price, whether scheduled or regular, and falls
   * back to 0 when there is none.
   */
  val skuPriceAmount: Long get() = effectiveSkuPrice?.priceAmountMicros ?: 0

  val skuPriceText get() = effectiveSkuPrice?.price ?: ""

  companion object
}
