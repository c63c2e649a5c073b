package syneza

import com.evrito.feature.syneza.presentation.SyneZa

/**
 * Implemented by the component from SyneZaComponentFactory to populate a SyneZa.
 */
interface SyneZaInjector {
    fun inject(fragment: SyneZa)
}
