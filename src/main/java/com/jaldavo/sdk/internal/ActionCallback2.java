/*
 * Callback pair: one method runs on confirm, the other on cancel.
 */
package com.jaldavo.sdk.internal;

public interface ActionCallback2 {
   void onConfirm();

   void onCancel();
}
