/*
 * Injection contract with one target: filling a QaFragment's dependencies.
 */
package app.qa.di

import com.rentania.mpuzzle.android.game.fragments.qa.QaFragment

interface QaComponent {
    fun inject(fragment: QaFragment)
}
