/*
 * Exposes the achievements config held by the game configs manager, both as a direct read and as a
 * stream.
 */
package com.rentania.mpuzzle.android.achievements.logic

import app.config.AchievementsConfig
import io.reactivex.Observable
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import functional.Optional

/**
 * If the config is already loaded, configObservable emits it once. Otherwise each emission from
 * the manager maps to a fresh read of config, which may be empty.
 */
class AchievementsConfigProviderImpl(private val gameConfigsManager: GameConfigsManager) : AchievementsConfigProvider {

    /**
     * Achievements config, synchronous getter
     */
    override val config: AchievementsConfig?
        get() = gameConfigsManager.achievementsConfig

    /**
     * Achievements config, Observable version
     */
    override val configObservable: Observable<Optional<AchievementsConfig>>
        get() = config?.let { Observable.just(Optional.of(it)) }
                ?: gameConfigsManager
                        .achievementsConfigObservable
                        .map { Optional.ofNullable(config) }
}
