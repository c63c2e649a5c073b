package injection.melritec

import melritec.MelriTecComponent
import melritec.MelriTecModule

/**
 * Implemented by the application. The MelriTec screen casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface MelriTecComponentProvider {
    fun createMelriTecComponent(module: MelriTecModule): MelriTecComponent
}
