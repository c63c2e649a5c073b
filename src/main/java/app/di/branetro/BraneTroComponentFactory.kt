/*
 * Declares building a BraneTroComponent from a given BraneTroModule.
 */
package app.di.branetro

interface BraneTroComponentFactory {
    fun createBraneTroComponent(
        module: BraneTroModule
    ): BraneTroComponent
}
