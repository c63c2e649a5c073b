/*
 * Fragment-scoped Dagger subcomponent that injects ExitGameDialog using bindings from
 * ExitGameModule.
 */
package app.di4

import com.rentania.presentation.ExitGameDialog
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
	modules = [
		ExitGameModule::class
	]
)
interface ExitGameComponent
{
	fun inject(fragment: ExitGameDialog)
}
