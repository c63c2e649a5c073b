/*
 * Three ad kinds, recorded in RewardedAdState.shownAd as the ad shown.
 */
package rewardedads

enum class RewardedAdType {
  REWARDED, INTERSTITIAL_REWARDED_NOT_FOUND, INTERSTITIAL_INSTEAD_OF_REWARDED
}
