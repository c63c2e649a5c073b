/*
 * Declares injection of dependencies into the SollaVex how-to dialog fragment.
 */
package howto

import com.evrito.feature.sollavex.presentation.howto.SollaVexHowToDialogFragment

interface HowToComponent {
    fun inject(fragment: SollaVexHowToDialogFragment)
}
