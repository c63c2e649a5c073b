/*
 * Builds a description injector from a given description module instance.
 */
package app.injection3

interface DescriptionComponentFactory {
    fun createDescriptionComponent(module: DescriptionModule): DescriptionInjector
}
