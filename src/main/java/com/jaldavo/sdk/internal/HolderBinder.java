package com.jaldavo.sdk.internal;

public final class HolderBinder {

    public static void assignState(CharityEventShareFragment fragment, CharityEventSharePresenter presenter) {
        fragment.presenter = presenter;
    }
}
