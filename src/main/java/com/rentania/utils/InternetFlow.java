/*
 * Runs an action only when the device has a connected network, and otherwise shows an alert
 * fragment with the given message and an OK button. If a second runnable is passed, it runs when
 * that alert is dismissed. Attaching it means polling on the main looper, because the fragment's
 * dialog does not exist yet right after show.
 */
package com.rentania.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

public class InternetFlow {

    private static final String TAG = InternetFlow.class.getName();

    private final FragmentActivity activity;
    private final int noInternet;

    public InternetFlow(FragmentActivity activity, @StringRes int noInternet) {
        this.activity = activity;
        this.noInternet = noInternet;
    }

    /**
     * At least one runnable is required, since index 0 is read whenever the device is online. The
     * dismissal action is attached only when exactly two are passed, so any third one is ignored.
     */
    public void run(@NonNull Runnable... runnables) {

        if (isInternetAvailable(activity)) {
            runnables[0].run();
        } else {
            AlertDialogFragment alertDialogFragment =
                    AlertDialogFragment.newInstance(noInternet, android.R.string.ok);
            alertDialogFragment.show(activity.getSupportFragmentManager(), TAG);

            if (runnables.length == 2) {
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable onDismiss = runnables[1];

                setViewDismissListener(alertDialogFragment, handler, onDismiss);
            }
        }
    }

    // The dialog is created asynchronously; retry on the handler until it exists.
    private void setViewDismissListener(AlertDialogFragment alertDialogFragment, Handler handler, Runnable onDismiss) {
        if (alertDialogFragment.getDialog() == null) {
            handler.post(() -> setViewDismissListener(alertDialogFragment, handler, onDismiss));
        } else {
            // The fragment's own dismissal handling is lost once this listener replaces it, so it
            // is forwarded first and the caller's action runs after it.
            alertDialogFragment.getDialog().setOnDismissListener(dialog -> {
                alertDialogFragment.onDismiss(dialog);
                onDismiss.run();
            });
        }
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
