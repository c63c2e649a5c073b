/*
 * Lists four reward kinds: SUPER, AMOUNT, DAILY and BONUS.
 */
package com.jaldavo.sdk.internal

enum class RewardType2 {
    SUPER, AMOUNT, DAILY, BONUS
}
