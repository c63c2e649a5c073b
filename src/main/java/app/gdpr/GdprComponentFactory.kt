/*
 * Builds a GdprComponent configured by the given GdprModule.
 */
package app.gdpr

interface GdprComponentFactory {
    fun createGdprComponent(module: GdprModule): GdprComponent
}
