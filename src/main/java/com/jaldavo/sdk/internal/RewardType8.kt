/*
 * Three reward kinds; ordinals follow declaration order: COIN 0, MAGNET 1, KEY 2.
 */
package com.jaldavo.sdk.internal

enum class RewardType8 {

    COIN, MAGNET, KEY
}
