package router

import app.share.model.ProductShareLink

/**
 * Where the pack-as-gift popup leads: the coins shortage dialog, or the share screen for a bought
 * gift.
 */
interface PackAsGiftRouter {
    fun showNotEnoughCoins()
    fun showVelvoDorSend(shareLink: ProductShareLink)
}
