/*
 * Injection target contract that fills the achievements fragment's dependencies.
 */
package app.achievements.injection

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsFragment

interface AchievementsListComponent {
    fun inject(fragment: AchievementsFragment)
}
