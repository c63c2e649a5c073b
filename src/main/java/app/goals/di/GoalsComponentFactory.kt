/*
 * Builds a goals component from a GoalsModule instance made for one screen.
 */
package app.goals.di

interface GoalsComponentFactory {
    fun createGoalsComponent(module: GoalsModule): GoalsComponent
}
