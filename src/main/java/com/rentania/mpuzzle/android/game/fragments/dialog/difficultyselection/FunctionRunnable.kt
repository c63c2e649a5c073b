/*
 * Adapts a no-argument Kotlin function to a Runnable, calling it and discarding its result.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.view.View
import kotlin.jvm.functions.Function0

internal class FunctionRunnable<T>(private val view: View, private val function: Function0<T>) : Runnable {
    override fun run() {
        function()
    }
}
