/*
 * Declares a factory that builds the double-card dialog injector from its module.
 */
package app.di.dailydouble

interface DailyDoubleCardComponentFactory {
    fun createDailyDoubleCardComponent(module: DailyDoubleCardModule): DailyDoubleCardInjector
}
