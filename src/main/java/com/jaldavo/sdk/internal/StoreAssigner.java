/*
 * Writes the given ViewModelProvider.Factory into StoreHolder's factory field, replacing any
 * earlier value.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.ViewModelProvider;

public final class StoreAssigner {
    public static void assign(StoreHolder target, ViewModelProvider.Factory provider) {
        target.factory = provider;
    }
}
