/*
 * Dagger module that takes a coroutine scope, a message and an optional focus target and listener
 * when it is built. It combines them with the graph's FocusManager and EvritoAnalyticsManager to
 * create a FocusPresenterImpl.
 */
package di.focus

import app.focus.FocusListener
import app.focus.FocusManager
import app.focus.FocusPresenter
import app.focus.FocusPresenterImpl
import app.focus.FocusTarget
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class FocusPresenterModule(
        private val coroutineScope: CoroutineScope,
        private val message: String,
        private val focusTarget: FocusTarget?,
        private val focusListener: FocusListener?,
) {

    /**
     * Has no scope annotation, so each request creates a new presenter that shares the module's
     * values.
     */
    @Provides
    fun provideFocusPresenter(focusManager: FocusManager, evritoAnalyticsManager: EvritoAnalyticsManager): FocusPresenter =
            FocusPresenterImpl(
                    coroutineScope,
                    message,
                    focusTarget,
                    focusListener,
                    focusManager,
                    evritoAnalyticsManager,
            )
}
