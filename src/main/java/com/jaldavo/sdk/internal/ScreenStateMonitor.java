package com.jaldavo.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.WeakHashMap;

/**
 * Whenever the screen's state changes call the subscribed listener.
 */
public class ScreenStateMonitor {
    static final WeakHashMap<View, ScreenStateListener> viewListeners = new WeakHashMap<>();
    private static final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (ScreenStateMonitor.class) {
                screenOn = "android.intent.action.SCREEN_ON".equals(intent.getAction());
            }

            synchronized (viewListeners) {
                for (ScreenStateListener screenStateListener : viewListeners.values()) {
                    screenStateListener.onScreenStateChanged(isScreenOnCached());
                }
            }
        }
    };
    private static final IntentFilter screenFilter = new IntentFilter();

    static {
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
    }

    private static boolean registered = false;

    private static boolean screenOn = false;

    static boolean isScreenOnCached() {
        return screenOn;
    }

    /**
     * Reads the current screen state and registers the screen receiver once.
     */
    private static synchronized void registerScreenReceiver(Context context) {
        if (registered) {
            return;
        }
        synchronized (ScreenStateMonitor.class) {
            if (registered) {
                return;
            }
            screenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
            context.getApplicationContext().registerReceiver(screenReceiver, screenFilter);
            registered = true;
        }
    }

    /**
     * Registers a view to be notified of screen state changes.
     * 
     * @param view
     *            to be notified of screen state
     * @param screenStateListener the listener to be notified of changes
     */
    public static void register(@NonNull View view, @NonNull ScreenStateListener screenStateListener) {
        registerScreenReceiver(view.getContext());
        synchronized (viewListeners) {
            viewListeners.put(view, screenStateListener);
        }
    }
    
    public static boolean isScreenOn(Context c) {
        registerScreenReceiver(c);
        return screenOn;
    }

    /**
     * Unregisters view to be notified of screen state.
     * 
     * @param view
     *            to be notified of screen state
     */
    public static void unregister(@NonNull View view) {
        if (!registered) {
            return;
        }
        synchronized (viewListeners) {
            viewListeners.remove(view);
        }
    }

    public interface ScreenStateListener {
        void onScreenStateChanged(boolean screenOn);
    }
}
