/*
 * Builds a rate-it component from a module that carries its coroutine scope.
 */
package rateit.di

interface RateItComponentFactory {
    fun createRateItComponent(module: RateItModule): RateItComponent
}
