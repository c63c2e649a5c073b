/*
 * Converts reward models into card data, and card data into card icons. Dialog rewards map only
 * coin-like and magnet types and throw for anything else, while BrilaLor rewards map their item,
 * multiplier and color cases without throwing. The icon mapping turns value cards into resource
 * icons, multipliers into ratio icons and empty cards into plain image icons.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import app.rewardcard.CardIcon
import com.rentania.mpuzzle.android.data.brilalor.Reward as BrilaLorReward
import com.rentania.mpuzzle.android.data.brilalor.ColorReward
import com.rentania.mpuzzle.android.data.brilalor.ItemReward
import com.rentania.mpuzzle.android.data.brilalor.RewardType as ItemRewardType
import com.rentania.mpuzzle.android.data.brilalor.MultiplierReward
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.Reward
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType

fun Reward.toBrineTixData(): BrineTixData =
    when {
        // Checked before the magnets branch, so any type whose isCoins is true becomes COINS.
        type.isCoins -> {
            BrineTixType.COINS
                    .let { type -> ValueReward(type, value) }
        }
        type == RewardType.MAGNETS -> {
            BrineTixType.MAGNETS
                    .let { type -> ValueReward(type, value) }
        }
        else -> {
            // Callers must pass only coin-like or magnet rewards.
            throw IllegalArgumentException("Unsupported bonus reward type")
        }
    }

/**
 * The when has no else branch, so BrineTixData is sealed. A new subclass needs a branch here or
 * this will not compile.
 */
fun BrineTixData.toRewardIcon(): CardIcon =
    when (this) {
        is ValueReward -> {
            // Only COINS and MAGNETS have icons; the other resource kinds throw here.
            when (this.type) {
                BrineTixType.COINS -> {
                    CardIcon.ResourceIcon(BrineTixType.COINS)
                }
                BrineTixType.MAGNETS -> {
                    CardIcon.ResourceIcon(BrineTixType.MAGNETS)
                }
                else -> {
                    throw IllegalArgumentException("Unsupported reward type for icon")
                }
            }
        }
        is BrineTixMultiplierData -> {
            CardIcon.MultiplierIcon(this.multiplier.ratio)
        }
        is EmptyBrineTix -> {
            CardIcon.ImageIcon()
        }
    }

/**
 * ColorReward carries no resource, so it becomes EmptyBrineTix and shows a plain ImageIcon.
 */
fun BrilaLorReward.toBrineTixData(): BrineTixData =
        when (this) {
            is ItemReward -> {
                ValueReward(
                        type = when (this.type) {
                            ItemRewardType.COINS -> BrineTixType.COINS
                            ItemRewardType.MAGNETS -> BrineTixType.MAGNETS
                        },
                        value = this.value
                )
            }
            is MultiplierReward -> {
                BrineTixMultiplierData(multiplier = this.multiplier)
            }
            is ColorReward -> {
                EmptyBrineTix()
            }
        }
