/*
 * View contract a gallery presenter drives: progress, error and content states, per-index delayed
 * item animations, and attaching item views.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GalleryView : MvpView<GalleryItemView> {

    fun showProgress()

    fun hideProgress()

    fun scheduleAnimation(index: Int, startDelay: Long)

    fun showError()

    fun showContent()

    fun clearContent()

    fun attachItemView(view: GalleryItemView)
}
