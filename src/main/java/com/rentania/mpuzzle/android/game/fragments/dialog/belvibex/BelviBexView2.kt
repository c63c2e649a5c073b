/*
 * Contract for an offer screen that exposes its root View and a teardown hook.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import android.view.View

interface BelviBexView2 {
    fun getView(): View
    fun onDestroyView()
}
