/*
 * Injects a DailyPresenter by assigning it directly to the dialog's presenter field.
 */
package com.jaldavo.sdk.internal;

public final class FieldBinder {

    public static void bindDelegate(DailyCardDialog dialog, DailyPresenter delegate) {
        dialog.presenter = delegate;
    }
}
