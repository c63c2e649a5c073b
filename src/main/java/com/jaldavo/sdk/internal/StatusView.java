package com.jaldavo.sdk.internal;

/**
 * View contract whose only own member displays an error message.
 */
public interface StatusView extends BaseView<StatusPresenter> {
    void showError(String message);
}
