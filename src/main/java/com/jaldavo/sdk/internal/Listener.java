/*
 * One-method callback whose onChanged receives a Listener as its source argument.
 */
package com.jaldavo.sdk.internal;

public interface Listener {
    void onChanged(Listener source);
}
