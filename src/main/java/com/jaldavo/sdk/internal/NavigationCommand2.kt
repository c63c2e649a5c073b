/*
 * A task that passes execution to the listener's onNavigate and reports that it can't be retried.
 */
package com.jaldavo.sdk.internal

import com.google.android.gms.tasks.Task

class NavigationCommand2(private val navigationListener: NavigationListener) : Task {
    override fun isRetryable(): Boolean = false
    override fun execute() {
        navigationListener.onNavigate()
    }
}
