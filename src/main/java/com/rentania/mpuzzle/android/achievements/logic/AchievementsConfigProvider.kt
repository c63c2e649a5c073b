package com.rentania.mpuzzle.android.achievements.logic

import app.config.AchievementsConfig
import Qn.B_2
import functional.Optional

/**
 * config may be null; configObservable carries that absence as an empty Optional.
 */
interface AchievementsConfigProvider {

    /**
     * Achievements config, synchronous getter
     */
    val config: AchievementsConfig?

    /**
     * Achievements config, Observable version
     */
    val configObservable: B_2<Optional<AchievementsConfig>>
}
