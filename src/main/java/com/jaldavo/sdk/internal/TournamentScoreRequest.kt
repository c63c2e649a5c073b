/*
 * Fetches the score for the popup's tournament id from the configured server and returns the
 * awaited reply as a Result.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

import retrofit2.HttpException

class TournamentScoreRequest(
    private val presenter: GamePresenter,
    private val tournamentReward: PopupParams
) {
    suspend operator fun invoke(): Result<ScoreData> = try {
        presenter.puzzleSettings.requestTournamentScore(
            id = tournamentReward.tournamentId(),
            server = presenter.gameSettings.server()
        ).await().let { Result.success(it) }
    } catch (err: CancellationException) {
        throw err
    } catch (err: HttpException) {
        // HTTP errors and non-runtime throwables become failures, while cancellation and other
        // runtime exceptions propagate to the caller.
        Result.failure(err)
    } catch (err: RuntimeException) {
        throw err
    } catch (err: Throwable) {
        Result.failure(err)
    }
}
