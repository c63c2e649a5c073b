/*
 * Casts any object to an AutofillManager.AutofillCallback; null passes through, other types throw
 * ClassCastException.
 */
package com.jaldavo.sdk.internal;

import android.view.autofill.AutofillManager;

public final class AutofillCallbackCasts {
    public static AutofillManager.AutofillCallback asAutofillCallback(Object any) {
        return (AutofillManager.AutofillCallback) any;
    }
}
