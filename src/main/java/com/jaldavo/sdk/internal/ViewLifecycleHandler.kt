/*
 * Declares view lifecycle callbacks: bind a View, stop, and destroy.
 */
package com.jaldavo.sdk.internal

import android.view.View

interface ViewLifecycleHandler {
	fun destroy()
	fun stop()
	fun bindView(view: View)
}
