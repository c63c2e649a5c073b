/*
 * A daily reward entry with a duration, reward settings and a key count, typed as DAILY.
 */
package com.jaldavo.sdk.internal

import app.missions.settings.RewardSettings

class DailyRewardItem(
    val duration: Int,
    val rewardSettings: List<RewardSettings>,
    val keysReward: Int
) : DailyReward(RewardType2.DAILY)
