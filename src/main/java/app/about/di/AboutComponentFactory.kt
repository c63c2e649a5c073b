/*
 * Builds an AboutComponent from a caller-supplied AboutModule, so the module exists before
 * injection.
 */
package app.about.di

interface AboutComponentFactory {
    fun createAboutComponent(module: AboutModule): AboutComponent
}
