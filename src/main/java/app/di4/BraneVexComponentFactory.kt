/*
 * Creates a BraneVexComponent configured by the given BraneVexPresenterModule.
 */
package app.di4

interface BraneVexComponentFactory {

    fun createBraneVexComponent(module: BraneVexPresenterModule): BraneVexComponent
}
