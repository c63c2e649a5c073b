/*
 * Lists premium features, each with a string value that AnalyticsSubscriptionEventSender sends as
 * FromLocation in the price-dialog event.
 */
package com.rentania.domain

enum class PremiumFeature(val value: String) {
  UNLIMITED_PUZZLES("UnlimitedPuzzles"),
  NOADS("NoAds"),
  DIFFICULTY("Difficulty"),
  PHOTOS("Photos"),
  SECOND_TRAY("SecondTray"),
  BACKGROUND("Background"),
  DAILY("365Puzzles"),
  NEW_SLICING_TYPE("NewSlicingType"),
  VIEW_SUBSCRIPTION_PLANS("ViewSubscriptionPlans"),
  CHARITY_CATEGORY(""),
  CHARITY_AVATARS(""),
  CHARITY_ACHIEVEMENT(""),
  CHARITY_REPORT("")
}
