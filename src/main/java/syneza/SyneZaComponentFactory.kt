/*
 * A contract for building a SyneZaInjector from a supplied ForceUpdateProvider module.
 */
package syneza

interface SyneZaComponentFactory {
    fun createSyneZaComponent(module: ForceUpdateProvider): SyneZaInjector
}
