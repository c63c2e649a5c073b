/*
 * Dagger subcomponent that builds AlreTecModule bindings and injects them into an AlreTecDialog.
 */
package app.alretec.di

import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecDialog
import dagger.Subcomponent

@Subcomponent(modules = [AlreTecModule::class])
interface AlreTecComponent {

    fun inject(fragment: AlreTecDialog)
}
