/*
 * Turns a MissionsRulesModule into the injector for the mission tutorial dialog.
 */
package app.di.missions2

interface MissionsRulesComponentFactory {
    fun createMissionsRulesComponent(module: MissionsRulesModule): MissionsRulesInjector
}
