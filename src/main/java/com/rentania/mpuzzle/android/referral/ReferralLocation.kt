/*
 * Where a referral share started; text becomes the FromLocation analytics value.
 */
package com.rentania.mpuzzle.android.referral

enum class ReferralLocation(val text: String) {
    Auto("Auto"),
    DeepLink("DeepLink"),
    SettingsMenu("SettingsMenu"),
    ShareIconClicked("ShareIconClicked"),
    BonusMission("BonusMission")
}
