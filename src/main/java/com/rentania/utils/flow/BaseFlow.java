/*
 * Runs a caller's action only when the subclass's isFlowAvailable check passes; otherwise it runs
 * an optional fallback and then shows the stored error message as an info popup through the
 * NavigationListener. The message is kept as a string resource id and turned into text through
 * ResUtils only when it is needed.
 */
package com.rentania.utils.flow;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.utils.ResUtils;

public abstract class BaseFlow {

    protected @NonNull
    NavigationListener mListener;
    private @StringRes
    int mFlowNotAvailableErrorMessage;

    public BaseFlow(@NonNull NavigationListener listene, @StringRes int flowNotAvailableErrorMessage) {
        mListener = listene;
        mFlowNotAvailableErrorMessage = flowNotAvailableErrorMessage;
    }

    public void run(@NonNull Runnable flow) {
        // No fallback is given, so an unavailable flow only shows the popup.
        run(flow, null);
    }

    public void run(@NonNull Runnable flow, Runnable notAvailableCase) {
        if (isFlowAvailable()) {
            flow.run();
        } else {
            // The fallback runs before the popup is shown, and a null fallback is skipped.
            if (notAvailableCase != null) {
                notAvailableCase.run();
            }

            mListener.showInfoPopup(ResUtils.getInstance().getString(mFlowNotAvailableErrorMessage));
        }
    }

    public abstract boolean isFlowAvailable();
}
