/*
 * Describes one purchasable coin pack by id, count, discount and price strings. Packs are
 * classified by matching the id or the count, where a null count never matches, and they are
 * ordered by count.
 */
package app.milaren

open class CoinsPack(
    val id: String,
    var count: String? = null,
    val discount: String? = null,
    val price: String? = null
) : Comparable<CoinsPack> {

    fun isNoAdsPack() = id == "full_application"
    fun isVideoAdPack(): Boolean {
        return id == VIDEO_AD_ID
    }
    fun isPopularPack(): Boolean = count.equals(POPULAR_COUNT, false)
    fun isBestPricePack(): Boolean = count.equals(BEST_COUNT, false)

    fun isSpecialOffer() = isNoAdsPack()

    fun isFree() = isVideoAdPack()

    fun isBestOrPopular() = isBestPricePack() || isPopularPack()

    // Packs where either count is missing compare as equal
    override fun compareTo(other: CoinsPack): Int {
        // Counts are compared as integers, so "3000" sorts before "24000", though a plain string
        // comparison would put it after; when both counts are present, both must be numeric.
        return count?.let { count -> other.count?.let { otherCount -> count.toInt().compareTo(otherCount.toInt()) } } ?: 0
    }

    companion object {

        private val VIDEO_AD_ID = "10free"
        private val POPULAR_COUNT = "24000"
        private val BEST_COUNT = "200000"

        fun videoAd() = CoinsPack(VIDEO_AD_ID)
    }
}
