/*
 * Declares how a LanviTecFragmentInjector is built from a LanviTecModule.
 */
package app.injection.lanvitec

interface LanviTecComponentFactory {

    fun createExtendedLanviTecComponent(
        module: LanviTecModule
    ): LanviTecFragmentInjector

}
