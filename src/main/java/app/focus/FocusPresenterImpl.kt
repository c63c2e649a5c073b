/*
 * On attach, the presenter sets the message and shows the initial target if one was given. It then
 * subscribes the view to the manager's subject, so later targets move the focus, and sends a
 * tutorial analytics event named after the listener if one is present. Detach clears that
 * subscription. Every attach repeats all these steps, including the analytics event.
 */
package app.focus

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

class FocusPresenterImpl(
    coroutineScope: CoroutineScope,
    private val message: String,
    private val focusTarget: FocusTarget?,
    private val analyticsEvent: FocusListener?,
    private val focusManager: FocusManager,
    private val analyticsManager: EvritoAnalyticsManager
) : BasePresenter<FocusView2>(coroutineScope), FocusPresenter {

    private val disposables = CompositeDisposable()

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun attachView(view: FocusView2) {
        super.attachView(view)
        view.setMessage(message)
        focusTarget?.let(view::setFocusTarget)
        disposables.add(focusManager.focusSubject.subscribe(view::setFocusTarget))
        analyticsEvent?.let { analyticsManager.sendTutorialEvent(it.name) }
    }
}
