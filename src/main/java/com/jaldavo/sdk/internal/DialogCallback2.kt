/*
 * Declares callbacks for a tagged dialog's result or dismissal, plus a cancel callback that
 * carries no tag.
 */
package com.jaldavo.sdk.internal

interface DialogCallback2 {
  fun onDialogResult(dialogTag: String, isActionAccepted: Boolean)

  fun onDialogDismissed(dialogTag: String)

  fun onDialogCancelled()
}
