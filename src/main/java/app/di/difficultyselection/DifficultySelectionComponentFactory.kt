/*
 * Declares how to build the difficulty-selection subcomponent from a configured module.
 */
package app.di.difficultyselection

interface DifficultySelectionComponentFactory {

    fun createDifficultySelectionComponent(module: DifficultySelectionModule): DifficultySelectionSubcomponent
}
