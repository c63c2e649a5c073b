/*
 * Supplies the tournament config as a current nullable value and as a stream.
 */
package com.rentania.mpuzzle.android.tournament

import app.config.TournamentConfig
import functional.Optional
import io.reactivex.Observable

interface TournamentConfigSource {
    fun init()

    val config: TournamentConfig?

    val configObservable: Observable<Optional<TournamentConfig>>
}
