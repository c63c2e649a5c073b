/*
 * Callback interface with a single no-argument completion notification.
 */
package com.jaldavo.sdk.internal;

public interface Callback2 {
   void onCompleted();
}
