/*
 * Base class that stores the non-null StringCallback given to its constructor in a private final
 * field.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public abstract class AbstractOwnerHolder {
    @NonNull
    private final StringCallback owner;

    public AbstractOwnerHolder(@NonNull StringCallback owner) {
        this.owner = owner;
    }
}
