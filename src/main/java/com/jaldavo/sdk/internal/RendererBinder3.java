/*
 * Assigns an OffersPresenter to a BuyCoinsFragment's presenter field.
 */
package com.jaldavo.sdk.internal;

import app.milaren.BuyCoinsFragment;

public final class RendererBinder3 {
    public static void bind(BuyCoinsFragment target, OffersPresenter presenter) {
        target.presenter = presenter;
    }
}
