/*
 * Distinguishes two reward kinds, INVITATION and REWARD, with no extra data.
 */
package com.jaldavo.sdk.internal

enum class RewardType4 {
    INVITATION,
    REWARD
}
