package beldavex.di

import com.evrito.feature.beldavex.presentation.main.BeldaVexMainDialog

/**
 * Entry point through which a BeldaVexMainDialog receives its dependencies.
 */
interface BeldaVexInjector {
	fun inject(fragment: BeldaVexMainDialog)
}
