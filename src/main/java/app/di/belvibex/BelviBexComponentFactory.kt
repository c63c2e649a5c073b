package app.di.belvibex

/**
 * Builds a BelviBexComponent bound to one module's per-dialog values.
 */
interface BelviBexComponentFactory {
    fun createBelviBexComponent(module: BelviBexModule): BelviBexComponent
}
