/*
 * Builds a ForceUpdateComponent from a given ForceUpdateModule instance.
 */
package app.forceupdate

interface ForceUpdateComponentFactory {
    fun createForceUpdateComponent(module: ForceUpdateModule): ForceUpdateComponent
}
