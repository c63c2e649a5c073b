// Stand-in for com.google.android.ump:user-messaging-platform (ConsentForm): the stand-in never
// loads a form, so nothing ever shows one.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
