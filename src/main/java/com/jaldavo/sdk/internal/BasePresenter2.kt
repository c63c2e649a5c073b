/*
 * Keeps the view set by attachView until detachView clears it, so subclasses must reach it
 * null-safely, and exposes the constructor's coroutine scope for launching work.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.MvpView

open class BasePresenter2<View>(
    private val coroutineScope: CoroutineScope,
) : MvpView<View> {
    protected var view: View? = null
        private set

    override fun detachView() {
        view = null
    }

    override fun attachView(view: View) {
        this.view = view
    }

    fun getCoroutineScope() = coroutineScope

    fun hasView() = view != null
}
