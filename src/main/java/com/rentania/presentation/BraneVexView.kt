/*
 * Display calls the reward presenter makes: image, description text and closing the popup.
 */
package com.rentania.presentation

import app.rewards.RewardType

interface BraneVexView {
    fun showProduct(bigIconUrl: String)
    fun showContentImage(braneVexType: RewardType)
    fun showTextDescription(braneVexType: RewardType, rewardValue: String)
    fun closePopup()
}
