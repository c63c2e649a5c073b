/*
 * Declares the injection entry point for a WeeklyMissionsFragment.
 */
package missions.di

import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.WeeklyMissionsFragment

interface MissionsSubcomponent {

    fun inject(fragment: WeeklyMissionsFragment)
}
