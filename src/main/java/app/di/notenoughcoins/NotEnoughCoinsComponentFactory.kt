/*
 * Builds a not-enough-coins component from a caller-created module, which carries the coroutine
 * scope.
 */
package app.di.notenoughcoins

interface NotEnoughCoinsComponentFactory {
    fun createNotEnoughCoinsComponent(module: NotEnoughCoinsModule): NotEnoughCoinsComponent
}
