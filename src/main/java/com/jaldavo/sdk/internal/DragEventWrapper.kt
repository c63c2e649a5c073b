/*
 * Wraps one platform DragEvent and exposes it unchanged.
 */
package com.jaldavo.sdk.internal

import android.view.DragEvent

class DragEventWrapper(val dragEvent: DragEvent)
