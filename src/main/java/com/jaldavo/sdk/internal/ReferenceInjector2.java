package com.jaldavo.sdk.internal;

public final class ReferenceInjector2 {
    public static void injectFeedbackPresenter(final FeedbackDialogFragment feedbackDialogFragment, final FeedbackPresenter feedbackPresenter) {
        feedbackDialogFragment.feedbackPresenter = feedbackPresenter;
    }
}
