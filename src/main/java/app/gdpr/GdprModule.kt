/*
 * Builds a GDPR presenter from the coroutine scope given at construction and the API servers
 * passed per call.
 */
package app.gdpr

import app.di.view.GdprPresenter
import app.di.view.GdprPresenterImpl
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope

class GdprModule(
    private val coroutineScope: CoroutineScope
) {
    fun provideGdprPresenter(evritoApi: ApiServers): GdprPresenter {
        return GdprPresenterImpl(coroutineScope, evritoApi)
    }
}
