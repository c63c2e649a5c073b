/*
 * Shows toasts of a fixed duration from any thread. Two shared instances hold the short and long
 * durations. Each show call builds and shows the toast directly on the main thread, and posts that
 * work to a main-looper Handler from any other thread.
 */
package com.rentania.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class Toaster {

    /**
     * The constructor is private, so these two instances are the only ones.
     */
    public static Toaster shortToast = new Toaster(Toast.LENGTH_SHORT);
    public static Toaster longToast = new Toaster(Toast.LENGTH_LONG);

    private Handler handler = new Handler(Looper.getMainLooper());
    private final int duration;

    private Toaster(int duration) {
        this.duration = duration;
    }
    private void showText(Context context, String string) {
        makeTextToast(context, string).show();
    }

    private void showResource(Context context, int resource) {
        makeResourceToast(context, resource).show();
    }

    private Toast makeResourceToast(Context context, int resource) {
        return Toast.makeText(context, resource, duration);
    }

    private Toast makeTextToast(Context context, String string) {
        return Toast.makeText(context, string, duration);
    }

    public void show(Context context, String string) {
        // A thread without a looper gets null here, which differs from the main looper, so it also
        // takes the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeTextToast(context, string).show();
        } else {
            handler.post(() -> showText(context, string));
        }
    }

    public void show(Context context, @StringRes int resource) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeResourceToast(context, resource).show();
        } else {
            handler.post(() -> showResource(context, resource));
        }
    }
}
