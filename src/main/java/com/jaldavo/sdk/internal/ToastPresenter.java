/*
 * Shows toasts whose duration is fixed by the shared LONG or SHORT instance. A call made on the
 * main thread builds and shows the toast at once; a call from any other thread posts the same work
 * to a Handler on the main looper. Text and string-resource messages take separate but parallel
 * paths.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastPresenter {

    public static ToastPresenter LONG = new ToastPresenter(Toast.LENGTH_LONG);

    public static ToastPresenter SHORT = new ToastPresenter(Toast.LENGTH_SHORT);

    private final int duration;

    /**
     * Bound to the main looper when the instance is created, so posted runnables run on the UI
     * thread whatever thread called.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ToastPresenter(int duration) {
        this.duration =  duration;
    }

    public void postResourceToast(Context context, int message) {
        // Compares the caller's looper with the main one; a thread with no looper gets null from
        // myLooper and takes the posted route.
        if(Looper.myLooper() == Looper.getMainLooper())
            makeResourceToast(context, message).show();
        else
            handler.post(() -> showResourceToast(context, message));
    }

    public void postTextToast(Context context, String message) {
        if(Looper.myLooper() == Looper.getMainLooper())
            makeTextToast(context, message).show();
        else
            handler.post(() -> showTextToast(context, message));
    }

    private void showTextToast(Context context, String message) {
        makeTextToast(context, message).show();
    }

    private void showResourceToast(Context context, int message) {
        makeResourceToast(context, message).show();
    }

    private Toast makeResourceToast(Context context, int message) {
        return Toast.makeText(context, message, duration);
    }

    private Toast makeTextToast(Context context, String message) {
        return Toast.makeText(context, message, duration);
    }

}
