/*
 * Carries the reward reason behind a single image download, plus an optional coin price and block
 * id, with value equality over all three.
 */
package com.jaldavo.sdk.internal

class SingleImageDownloadAnalyticsData(
    val source: RewardReason,
    val priceCoins: Int? = null,
    val blockId: Long? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleImageDownloadAnalyticsData) return false

        if (source != other.source) return false
        if (priceCoins != other.priceCoins) return false
        if (blockId != other.blockId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null price hashes as 0, the same as a price of 0; this is allowed because equals still
        // tells them apart.
        result = 31 * result + (priceCoins ?: 0)
        result = 31 * result + (blockId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingleImageDownloadAnalyticsData(source=$source, priceCoins=$priceCoins, blockId=$blockId)"
    }

}
