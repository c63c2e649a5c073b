/*
 * Abstract text item that exposes non-null text and an integer sort order.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

public abstract class TextDescriptor {

    @NonNull
    public abstract CharSequence getText();

    public abstract int getSortOrder();
}
