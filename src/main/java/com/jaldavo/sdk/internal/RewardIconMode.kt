/*
 * Reward icon display mode; only hiding the icon is defined.
 */
package com.jaldavo.sdk.internal

internal enum class RewardIconMode {
    HIDE_REWARD_ICON;
}
