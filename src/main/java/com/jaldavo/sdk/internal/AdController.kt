package com.jaldavo.sdk.internal

/**
 * Ad controller.
 */
interface AdController {
    /**
     * Preloads ad info.
     */
    fun preload(onEnd: () -> Unit)

    /**
     * Shows ad on the screen.
     */
    fun showAd(type: CardType, onEnd: () -> Unit)

    /**
     * Shows ad on the placement.
     */
    fun showPlacement(onEnd: () -> Unit)

    /**
     * Notifies controller, that ad was closed.
     */
    fun onAdClosed()

    /**
     * Notifies controller, that ad was not loaded.
     */
    fun onAdFailed()

    /**
     * Notifies controller, that ad was loaded.
     */
    fun onAdLoaded()

    /**
     * Notifies controller, that ad was opened.
     */
    fun onAdOpened()

    /**
     * Grants a reward to a user.
     */
    fun grantReward(reward: RankReward, onEnd: () -> Unit)

    /**
     * Sets a banner visible.
     */
    fun setBannerVisible(isVisible: Boolean, onEnd: () -> Unit)

    /**
     * Sets interaction enable or disable.
     */
    fun setInteractionEnabled(isEnabled: Boolean)

    /**
     * Like the other onEnd operations, this reports completion through the callback rather than a
     * return value.
     */
    fun dismiss10(onEnd: () -> Unit)
}
