/*
 * Builds an achievements list component from the module it is given.
 */
package app.achievements.injection

interface AchievementsComponentProvider {
    fun createAchievementsListComponent(module: AchievementsModule): AchievementsListComponent
}
