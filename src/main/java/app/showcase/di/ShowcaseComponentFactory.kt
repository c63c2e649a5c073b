/*
 * Builds a showcase component from a ShowcasePresenterModule, not from ShowcaseModule.
 */
package app.showcase.di

interface ShowcaseComponentFactory {
    fun createShowcaseComponent(
        module: ShowcasePresenterModule
    ): ShowcaseComponent
}
