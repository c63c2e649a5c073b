/*
 * Interface that lists the display calls (progress, error, prompt, details) and the user actions
 * (retry, confirm, cancel, close) an implementer handles.
 */
package com.jaldavo.sdk.internal;

public interface PresenterContract {
    void showProgress();
    void hideProgress();

    void showError(ScreenError error);
    void showPrompt(PromptQuestion question);
    void showDetails(EventMessage2 error);

    void onRetry();
    void onConfirm();
    void onCancel();

    void onClose();
}
