/*
 * Callback that receives a single string value through onString.
 */
package com.jaldavo.sdk.internal;

public interface StringListener {
    public void onString(String data);
}
