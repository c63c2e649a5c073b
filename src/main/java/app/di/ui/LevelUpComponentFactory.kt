/*
 * Creates a LevelUpComponent from a LevelUpModule supplied by the caller.
 */
package app.di.ui

interface LevelUpComponentFactory {
	fun createLevelUpComponent(levelUpModule: LevelUpModule): LevelUpComponent
}
