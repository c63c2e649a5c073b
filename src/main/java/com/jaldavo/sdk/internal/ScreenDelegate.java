/*
 * Subclass of SafeRunnable3 that keeps a ScreenPresenter in a public final field.
 */
package com.jaldavo.sdk.internal;

public final class ScreenDelegate extends SafeRunnable3 {
    public final ScreenPresenter presenter;

    public ScreenDelegate(ScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void execute() {
    }
}
