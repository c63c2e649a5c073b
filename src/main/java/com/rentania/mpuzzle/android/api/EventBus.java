/*
 * Extends the Otto bus so each event can be delivered either on the Android main thread or on one
 * background thread that the bus owns.
 */
package com.rentania.mpuzzle.android.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class EventBus extends Bus {
    private final static String TAG = "EventBus";
    private Handler mUiThread = new Handler(Looper.getMainLooper());
    private Handler mBgThread;

    public EventBus(ThreadEnforcer enforcer) {
        super(enforcer);

        // The background HandlerThread starts here and this class never stops it, so events posted
        // to BG run one at a time in posting order.
        HandlerThread backgroundThread = new HandlerThread(TAG);
        backgroundThread.start();
        mBgThread = new Handler(backgroundThread.getLooper());
    }

    public void post(final Object event, Client.ResponseThread thread) {
        Runnable whatToDo = new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        };

        switch (thread) {
            case UI:
                mUiThread.post(whatToDo);
                break;
            case BG:
                mBgThread.post(whatToDo);
                break;
        }
    }
}
