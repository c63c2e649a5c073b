/*
 * Lazily creates one shared Otto bus subclass that delivers events on the Android main thread. A
 * post made on the main thread reaches the bus at once. From any other thread it is queued on a
 * Handler bound to the main looper. postDelayed always queues, even when called on the main
 * thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadPoster {

    private static MainThreadDispatcher instance;

    /**
     * Synchronized so that two threads making the first call cannot create two buses.
     */
    public static synchronized MainThreadDispatcher getInstance() {
        if (instance == null) {
            instance = new MainThreadDispatcher();
        }
        return instance;
    }
    public static class MainThreadDispatcher extends Bus {

        private Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Calls Bus.post directly, so the queued task skips the overriding post and its thread
         * check.
         */
        private void postToSuper(Object event) {
            super.post(event);
        }
        private void postDelayedToSuper(final Object event) {
            super.post(event);
        }

        @Override
        public void post(final Object event) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                super.post(event);
            } else {
                handler.post(() -> postToSuper(event));
            }
        }
        public void postDelayed(final Object event, long delay) {
            handler.postDelayed(() -> postDelayedToSuper(event), delay);
        }


    }

}
