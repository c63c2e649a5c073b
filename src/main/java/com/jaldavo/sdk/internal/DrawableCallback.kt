/*
 * Callbacks for drawable loading; all have empty defaults, so implementers override only what they
 * need.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

internal interface DrawableCallback {
  fun onResult(result: Drawable) {
  }

  fun onPlaceholder(placeholder: Drawable?) {
  }

  fun onError(error: Drawable?) {
  }
}
