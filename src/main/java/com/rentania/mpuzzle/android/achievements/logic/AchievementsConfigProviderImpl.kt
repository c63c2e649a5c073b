package com.rentania.mpuzzle.android.achievements.logic

import app.config.AchievementsConfig
import Qn.B_2
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import functional.Optional

class AchievementsConfigProviderImpl(private val gameConfigsManager: GameConfigsManager) : AchievementsConfigProvider {

    /**
     * Achievements config, synchronous getter
     */
    override val config: AchievementsConfig?
        get() = gameConfigsManager.achievementsConfig

    /**
     * Achievements config, Observable version
     */
    override val configObservable: B_2<Optional<AchievementsConfig>>
        get() = config?.let { B_2.just(Optional.of(it)) }
                ?: gameConfigsManager
                        .achievementsConfigObservable
                        .map { Optional.ofNullable(config) }
}
