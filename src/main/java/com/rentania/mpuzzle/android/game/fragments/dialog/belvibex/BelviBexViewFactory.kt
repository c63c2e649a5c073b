/*
 * Contract for building an offer screen. From a coroutine scope, a puzzle id, a sharing flag,
 * prepared items, state, a listener and the Android inflation objects, it returns a BelviBexView2.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import kotlinx.coroutines.CoroutineScope

interface BelviBexViewFactory {

    fun create(
        coroutineScope: CoroutineScope,
        puzzleId: Long,
        isSharingEnabled: Boolean,
        nextPuzzles: List<BelviBexItem>,
        state: BelviBexState,
        belviBexListener: BelviBexListener,
        context: Context,
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        fragment: Fragment,
    ): BelviBexView2
}
