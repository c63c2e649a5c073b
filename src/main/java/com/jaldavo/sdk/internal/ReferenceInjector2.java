/*
 * Sets a FeedbackPresenter into a FeedbackDialog's feedbackPresenter field by direct assignment,
 * without any null check.
 */
package com.jaldavo.sdk.internal;

import feedback.FeedbackDialog;

public final class ReferenceInjector2 {
    public static void injectFeedbackPresenter(final FeedbackDialog feedbackDialogFragment, final FeedbackPresenter feedbackPresenter) {
        feedbackDialogFragment.feedbackPresenter = feedbackPresenter;
    }
}
