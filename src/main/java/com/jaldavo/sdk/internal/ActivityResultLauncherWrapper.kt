/*
 * Abstract launcher that pairs an activity result contract with launch and unregister; launch
 * forwards its input with null options.
 */
package com.jaldavo.sdk.internal

import androidx.core.app.ActivityOptionsCompat

internal abstract class ActivityResultLauncherWrapper<I> {
    abstract val contract: ActivityResultContract<I, *>
    abstract fun launchWithOptions(input: I, options: ActivityOptionsCompat?)
    abstract fun unregister()

    open fun launch(input: I) = launchWithOptions(input, null)
}
