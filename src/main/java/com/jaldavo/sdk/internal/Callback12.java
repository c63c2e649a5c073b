/*
 * Declares a single no-argument callback, run when some work has finished.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Single;

public interface Callback12 {
    void onFinished();
}
