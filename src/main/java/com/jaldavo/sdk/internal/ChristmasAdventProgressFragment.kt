/*
 * Defines a dialog fragment that is not full screen and reports the screen name
 * ChristmasAdventProgress. Its content is a plain View created from the fragment's context.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ChristmasAdventProgressFragment : BaseDialogFragment() {

    override val screenName: String
        get() = "ChristmasAdventProgress"

    override val isFullScreen: Boolean
        get() = false

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return View(context)
    }

    companion object ArgsFactory {
        /**
         * Creates a fresh Bundle on each call for use as the fragment's arguments.
         */
        fun buildArguments(location: RewardPeriod): Bundle {
            return Bundle()
        }
    }
}
