/*
 * Dagger subcomponent that builds StatisticModule bindings and injects them into a
 * MyAccountFragment.
 */
package app.di.statistic

import com.rentania.mpuzzle.android.game.fragments.statistic.MyAccountFragment
import dagger.Subcomponent

@Subcomponent(modules = [StatisticModule::class])
interface StatisticComponent {

    fun inject(fragment: MyAccountFragment)
}
