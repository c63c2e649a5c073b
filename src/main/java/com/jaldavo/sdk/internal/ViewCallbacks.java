/*
 * Package-private interface with three lifecycle callbacks: start, stop and release.
 */
package com.jaldavo.sdk.internal;

interface ViewCallbacks {
    void onStart();

    void onStop();

    void onRelease();
}
