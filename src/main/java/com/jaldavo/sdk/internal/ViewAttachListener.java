/*
 * Declares two callbacks that take a View, one for attach and one for detach.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

public interface ViewAttachListener {
    void onViewAttached(View view);

    void onViewDetached(View view);
}
