package com.rentania.mpuzzle.android.achievements.logic

import app.config.AchievementsConfig
import io.reactivex.Observable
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
    val configObservable: Observable<Optional<AchievementsConfig>>
}
