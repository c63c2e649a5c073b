/*
 * Fetches a recipe for the ratio from the presenter's ad state on the configured server, returning
 * the awaited reply as a Result.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

import retrofit2.HttpException

class RecipeRequest(
    private val presenter: GamePresenter,
    private val ratio: Float
) {
    suspend operator fun invoke(): Result<RecipeResponse> = try {
        presenter.adState.requestRecipe(
            server = presenter.gameSettings.server(),
            ratio = ratio
        ).await().let { Result.success(it) }
    } catch (err: CancellationException) {
        throw err
    } catch (err: HttpException) {
        // HttpException is a RuntimeException, so this clause must precede the rethrow below.
        Result.failure(err)
    } catch (err: RuntimeException) {
        throw err
    } catch (err: Throwable) {
        Result.failure(err)
    }
}
