/*
 * Contract for handing a VelvoDorSendFragment its dependencies.
 */
package velvodor

import com.evrito.feature.velvodor.presentation.send.VelvoDorSendFragment

interface SendFragmentInjector {
    fun inject(fragment: VelvoDorSendFragment)
}
