/*
 * Serves the tournament config from a local cache. The cache is filled in one of two ways: by the
 * manager's observable once init() subscribes, or from the manager's current value on the first
 * read of config.
 */
package com.rentania.mpuzzle.android.tournament

import app.config.TournamentConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import functional.Optional
import io.reactivex.Observable
import io.reactivex.Single

class TournamentConfigProvider(private val gameConfigsManager: GameConfigsManager) : TournamentConfigSource {

    private var cachedConfig: TournamentConfig? = null

    override fun init() {
        gameConfigsManager.tournamentConfigObservable.subscribe { type ->
            cachedConfig = if (type.isPresent) type.get() else null
        }
    }

    override val config: TournamentConfig?
        get() = cachedConfig ?: gameConfigsManager.tournamentConfig?.also {
            cachedConfig = it
        }

    /**
     * If a config is already known, the stream emits it once. Otherwise each manager emission is
     * mapped to a fresh read of config, so the value comes from the cache or the manager, not from
     * the emitted item.
     */
    override val configObservable: Observable<Optional<TournamentConfig>> get() {
        return config?.let { type ->
            Single.just(Optional.of(type)).toObservable()
        } ?: gameConfigsManager.tournamentConfigObservable.map { Optional.ofNullable(config) }
    }
}
