/*
 * Turns a SupportModule into the injector for the help page fragment.
 */
package app.di.support

interface SupportComponentFactory {
    fun createSupportComponent(module: SupportModule): SupportInjector
}
