/*
 * Each call creates a new ContextHoursProvider that wraps the given Context and returns it as the
 * HoursProvider.
 */
package beldavex.di

import android.content.Context
import com.evrito.feature.beldavex.presentation.main.ContextHoursProvider
import com.evrito.feature.beldavex.presentation.main.HoursProvider

class BeldaVexModule {
	fun provideStringsProvider(context: Context): HoursProvider {
		return ContextHoursProvider(context)
	}
}
