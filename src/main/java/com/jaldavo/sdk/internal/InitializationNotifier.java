/*
 * Reports the outcome of SDK initialization to an optional listener on the main thread. It also
 * tracks two flags, initializing and sdkInitialized, in static fields shared by all instances.
 * Creating an instance marks initialization as in progress. notifySuccess or notifyFailure posts
 * the result, which clears initializing and drops the listener reference.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.listeners.JaldavoSdkInitializationListener;
import com.jaldavo.sdk.api.utils.JaldavoInitializationStatus;

import org.jetbrains.annotations.NotNull;

public class InitializationNotifier {

    @Nullable
    private JaldavoSdkInitializationListener listener;

    /**
     * This is static, so there is one value for all instances. It is set only when a success is
     * handled and is not reset on failure.
     */
    private static boolean sdkInitialized;

    private static boolean initializing;


    public InitializationNotifier(@Nullable JaldavoSdkInitializationListener listener) {
        this.listener = listener;
        // Set in the constructor, so isInitializing reports true from this point until a handler
        // runs.
        initializing = true;
    }

    public static boolean isInitializing() {
        return initializing;
    }


    public void notifySuccess() {
        runOnMainThread(this::handleSuccess);
    }

    private void handleSuccess() {
        SdkLogger.info("InitializationNotifier", "Example SDK 1.16.1 initialized");

        if (listener != null) {
            // This posts a second time, so the listener is called on a later main-loop pass, after
            // the flags below are already updated.
            runOnMainThread(this::notifyListener);
        }

        sdkInitialized = true;
        initializing = false;
    }

    private void notifyListener() {
        listener.onInitializationComplete(JaldavoInitializationStatus.SUCCEEDED);
        listener = null;
    }

    public void notifyFailure(@NotNull String detailedDescription) {
        runOnMainThread(() -> handleFailure(detailedDescription));
    }

    private void handleFailure(String detailedDescription) {
        SdkLogger.error(detailedDescription);

        if (listener != null) {
            JaldavoInitializationStatus notInitialized = JaldavoInitializationStatus.FAILED;
            notInitialized.setDescription(detailedDescription);
            listener.onInitializationComplete(notInitialized);
        }

        // On failure the registered context is cleared as well as the listener.
        ContextRegistry.clearContext();
        listener = null;
        initializing = false;
    }

    private static void runOnMainThread(Runnable runnable) {
        // A new main-looper Handler is made for each call. Posting delays the runnable even when
        // the caller is already on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    public static boolean isInitialized() {
        return sdkInitialized;
    }
}
