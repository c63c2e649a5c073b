package com.jaldavo.sdk.internal;

import androidx.lifecycle.D;

public final class StoreAssigner {
    /**
     * Overwrites whatever factory target held, storing provider without a null check.
     */
    public static void assign(StoreHolder target, D.c provider) {
        target.factory = provider;
    }
}
