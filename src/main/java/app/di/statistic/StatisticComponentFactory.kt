/*
 * Creates a StatisticComponent from a module that holds the caller's coroutine scope and
 * FragmentManager.
 */
package app.di.statistic

interface StatisticComponentFactory {

    fun createStatisticComponent(
        module: StatisticModule,
    ): StatisticComponent
}
