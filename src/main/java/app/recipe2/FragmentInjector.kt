/*
 * Lets a dependency container supply a SellIngredientsDialog's dependencies.
 */
package app.recipe2

import app.di.injectors.SellIngredientsDialog

interface FragmentInjector {
    fun inject(fragment: SellIngredientsDialog)

}
