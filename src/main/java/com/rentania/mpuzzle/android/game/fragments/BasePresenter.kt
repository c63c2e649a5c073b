/*
 * Keeps the view passed to attachView in a nullable field until detachView clears it, and
 * isViewAttached checks that field for null.
 */
package com.rentania.mpuzzle.android.game.fragments

import kotlinx.coroutines.CoroutineScope

open class BasePresenter<View>(
    val coroutineScope: CoroutineScope
) : MvpView<View> {

    @JvmField
    var view: View? = null

    override fun attachView(view: View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    val isViewAttached: Boolean
        get() = view != null
}
