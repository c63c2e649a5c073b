/*
 * Two reward period kinds, MAIN and DAILY, with no extra data.
 */
package com.jaldavo.sdk.internal

enum class RewardPeriod {
    MAIN,

    DAILY
}
