package app.beldavex.inject

import com.evrito.feature.beldavex.presentation.howto.BeldaVexHowToDialog

/**
 * Implementations supply the dependencies of the BeldaVexHowToDialog instance passed in.
 */
interface HowToInjector {
    fun inject(fragment: BeldaVexHowToDialog)
}
