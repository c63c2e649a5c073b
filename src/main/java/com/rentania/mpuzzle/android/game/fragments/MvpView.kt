/*
 * Declares attaching and detaching a view; BasePresenter implements both through a nullable field.
 */
package com.rentania.mpuzzle.android.game.fragments

interface MvpView<View> {
    fun attachView(view: View)
    fun detachView()
}
