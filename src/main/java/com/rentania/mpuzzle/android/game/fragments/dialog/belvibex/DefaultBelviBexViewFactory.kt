/*
 * Default BelviBexViewFactory: each create call builds a new BelviBexFragment2 and passes it all
 * ten arguments unchanged, so the screen gets exactly what the caller supplied.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import kotlinx.coroutines.CoroutineScope

/**
 * The factory holds no fields, so one instance can serve any number of create calls, and each call
 * constructs a separate BelviBexFragment2.
 */
class DefaultBelviBexViewFactory: BelviBexViewFactory {

    override fun create(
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
    ): BelviBexView2 {
        // The implementation is BelviBexFragment2, a Java class, so the arguments go in its
        // constructor's order. The coroutine scope is its first argument.
        return BelviBexFragment2(
            coroutineScope,
            puzzleId,
            isSharingEnabled,
            nextPuzzles,
            state,
            belviBexListener,
            context,
            layoutInflater,
            parent,
            fragment,
        )
    }
}
