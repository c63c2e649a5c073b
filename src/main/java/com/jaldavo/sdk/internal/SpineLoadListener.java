/*
 * Functional interface, so a lambda can receive the result passed to onLoad.
 */
package com.jaldavo.sdk.internal;

@FunctionalInterface
public interface SpineLoadListener {
   void onLoad(com.esotericsoftware.spine.android.b result);
}
