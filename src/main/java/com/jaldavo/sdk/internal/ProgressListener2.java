/*
 * Callback that receives a progress update as a single int value.
 */
package com.jaldavo.sdk.internal;

public interface ProgressListener2 {
    void onProgressChanged(int progress);
}
