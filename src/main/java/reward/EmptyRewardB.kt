/*
 * Second content reward that holds no data, separate from EmptyRewardA.
 */
package reward

class EmptyRewardB : ContentReward()
