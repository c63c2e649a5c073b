/*
 * Contract for injecting dependencies into a non-null MissionTutorialDialog.
 */
package app.di.missions2

import app.injection2.MissionTutorialDialog

interface MissionsRulesInjector {
    fun inject(fragment: MissionTutorialDialog)
}
