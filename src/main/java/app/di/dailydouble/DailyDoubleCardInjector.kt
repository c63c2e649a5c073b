/*
 * Declares the injector that supplies dependencies to a DoubleCardDialog instance.
 */
package app.di.dailydouble

import com.rentania.mpuzzle.android.game.fragments.daily.dialogs.DoubleCardDialog

interface DailyDoubleCardInjector {
    fun inject(fragment: DoubleCardDialog)
}
