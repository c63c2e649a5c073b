/*
 * Tracks completion flags for a fixed set of setup tasks and calls the DoneCallback when every
 * flag is true.
 */
package com.bravotra.sdk.video;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public class VASTTasks {

    static public enum Tasks {
        GET_DRAWABLES;
    }

    Map<Tasks,Boolean> tasks = new EnumMap<Tasks, Boolean>(Tasks.class);
    DoneCallback cb;

    boolean done = false;

    int count = 0;
    public VASTTasks(DoneCallback cb) {
        // Each task starts false, so onDone waits until notifyTaskDone has been called for it.
        tasks.put(Tasks.GET_DRAWABLES,false);
        this.cb = cb;
    }

    public void notifyTaskDone(Tasks task) {
        try {
            Log.d("BravoTraBanner","init done for " + task.toString());
        } catch (Exception e) {

        }
        synchronized(this) {
            if (done) {
                return;
            }
        }
        tasks.put(task, true);
        // The callback fires only once every registered task has reported in
        boolean ready = true;
        for (Tasks t : tasks.keySet()) {
            // Once one flag is false, ready stays false for the rest of the loop.
            if (ready) {
                ready = tasks.get(t);
            }
        }
        if (ready) {
            // Setting done makes a later notifyTaskDone call return before touching the map.
            done = true;
            count = 0;
            cb.onDone();
        }
    }
    public interface DoneCallback {
        void onDone();
    }
}
