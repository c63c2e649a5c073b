/*
 * Subcomponent built on RecipeEventEndModule that injects a RecipeEventEndDialog's dependencies.
 */
package app.di.recipeevent2

import dagger.Subcomponent
import recipeevent.end.RecipeEventEndDialog

@Subcomponent(modules = [RecipeEventEndModule::class])
interface RecipeEventEndSubcomponent {

    fun inject(fragment: RecipeEventEndDialog)
}
