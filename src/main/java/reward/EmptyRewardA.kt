/*
 * Content reward that holds no data.
 */
package reward

class EmptyRewardA : ContentReward()
