/*
 * Builds the playable-dialog injector from a module holding scope, URL and name.
 */
package app.di.bratazo

interface ExtendedLanviTecPlayableComponentFactory {
    fun createExtendedLanviTecPlayableComponent(module: ExtendedLanviTecPlayableModule): ExtendedLanviTecPlayableComponent
}
