/*
 * Caches a tournament config read from the configs manager. getConfig returns the cached value, or
 * reads the manager's current value and caches it. observeConfig emits once if a value is already
 * cached, and otherwise re-reads the config on each load signal. refresh replaces any earlier
 * subscription and overwrites the cache on every emission, clearing it when the emission is empty.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

internal class GameConfigProvider3(
        private val gameConfigsManager: GameConfigsManager
) : ConfigProvider3 {

    private var config: TournamentConfig? = null

    private var refreshDisposable: Disposable? = null

    override fun observeConfig(): Observable<Optional<TournamentConfig>> {
        val config = getConfig()
        return if (config != null) {
            Single.just(Optional.of(config)).toObservable()
        } else {
            gameConfigsManager.observeLoaded().map {
                Optional.ofNullable(getConfig())
            }
        }
    }

    override fun refresh() {
        refreshDisposable?.dispose()
        refreshDisposable = gameConfigsManager.observeLoaded().subscribe {
            config = if (it.isPresent) it.get() else null
        }
    }

    override fun getConfig(): TournamentConfig? {
        return config ?: gameConfigsManager.tournamentConfig?.also { config = it }
    }
}
