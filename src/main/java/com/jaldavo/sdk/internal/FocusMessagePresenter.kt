/*
 * Pushes a fixed message and an optional initial focus target into an attached FocusView2, keeps
 * the view updated from the provider's focus-target stream, and reports a tutorial analytics event
 * when one was supplied.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import app.focus.FocusTarget
import app.focus.FocusView2

class FocusMessagePresenter(
    coroutineScope: CoroutineScope,
    private val message: String,
    private val focusTarget: FocusTarget?,
    private val analyticsEvent: AnalyticsEvent4?,
    private val focusManager: FontFamilyProvider,
    private val evritoAnalyticsManager: AnalyticsManager
): BasePresenter2<FocusView2>(coroutineScope), FocusDialogPresenter {

    private val disposables = CompositeDisposable()

    override fun attachView(view: FocusView2) {
        super.attachView(view)
        view.setMessage(message)
        focusTarget?.let { view.setFocusTarget(it) }
        // Later emissions replace the initial target until detachView clears this subscription.
        disposables.add(focusManager.focusTargets().observe { view.setFocusTarget(it!!) })
        analyticsEvent?.let {
            evritoAnalyticsManager.trackTutorialAnimationStarted(it.name)
        }
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes the subscriptions but leaves the container usable, so a later
        // attachView can subscribe again.
        disposables.clear()
    }
}
