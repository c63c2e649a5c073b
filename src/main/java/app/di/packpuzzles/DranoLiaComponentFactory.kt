/*
 * Creates the DranoLia dialog's injector from a module carrying its coroutine scope.
 */
package app.di.packpuzzles

interface DranoLiaComponentFactory {
    fun createDranoLiaComponent(module: DranoLiaModule): DranoLiaComponent
}
