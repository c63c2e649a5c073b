/*
 * Contract for a dialog that reacts to visibility changes and can be dismissed.
 */
package com.jaldavo.sdk.internal;

public abstract interface DismissableDialog {

   void onVisibilityChanged(boolean isVisible);

   void dismiss();
}
