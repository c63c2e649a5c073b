/*
 * Estimates the velocity of axis 26 from a ring buffer of the last 20 samples. addMovement stores
 * each sample and its time, clampVelocity computes and caps the velocity, and getAxisVelocity
 * returns that cached value.
 */
package com.jaldavo.sdk.internal;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

class TouchVelocityTracker {
    private static final long VELOCITY_TRACKER_HISTORY_MILLIS = 100;
    private int index = 0;
    private final long[] timestamps = new long[20];
    private float velocity = 0.0f;

    private final float[] values = new float[20];
    private int count = 0;

    private void reset() {
        this.count = 0;
        this.velocity = 0.0f;
    }

    // Drops samples older than the history window, then estimates from the rest.
    private float computeVelocity() {
        if (this.count < 2) {
            return 0.0f;
        }
        // Adding 20 keeps the modulo non-negative; start is the oldest sample, count-1 slots
        // behind the newest.
        int end = this.index + 20;
        int start = (end - (this.count - 1)) % 20;
        long endTime = this.timestamps[end % 20];
        // Discarding here lowers count for good, so later calls also ignore these samples.
        while (endTime - this.timestamps[start] > VELOCITY_TRACKER_HISTORY_MILLIS) {
            this.count--;
            start = (start + 1) % 20;
        }
        if (this.count < 2) {
            return 0.0f;
        }
        if (this.count == 2) {
            int start2 = (start + 1) % 20;
            long duration = this.timestamps[start2] - this.timestamps[start];
            if (duration == 0) {
                return 0.0f;
            }
            // Each value is divided by the time since the previous sample: 6 over 3 ms gives 2 per
            // ms.
            return this.values[start2] / ((float) duration);
        }
        float work = 0.0f;
        int samplesUsed = 0;
        int i = 0;
        // Zero-duration pairs are skipped; signedSqrt(work) turns accumulated work back into a
        // velocity, and halving the first term makes v1 come back exactly, so v1=2, v2=4 gives
        // work 2, then 10, and a result near 4.47.
        while (i < this.count - 1) {
            int ix = (i + start) % 20;
            long duration2 = this.timestamps[(ix + 1) % 20] - this.timestamps[ix];
            if (duration2 != 0) {
                samplesUsed++;
                float v = this.values[(ix + 1) % 20] / ((float) duration2);
                float vprev = signedSqrt(work);
                work += Math.abs(v) * (v - vprev);
                if (samplesUsed == 1) {
                    work *= 0.5f;
                }
            }
            i++;
        }
        return signedSqrt(work);
    }

    private static float signedSqrt(float vel) {
        return (vel < 0.0f ? -1.0f : 1.0f) * (float) Math.sqrt(Math.abs(vel) * 2.0f);
    }

    void addMovement(@NonNull MotionEvent ev) {
        long time = ev.getEventTime();
        // A gap over 40 ms since the previous sample starts a new gesture.
        if (!(this.count == 0 || time - this.timestamps[this.index] <= 40)) {
            reset();
        }
        this.index = (this.index + 1) % 20;
        if (this.count != 20) {
            this.count++;
        }
        this.values[this.index] = ev.getAxisValue(26);
        this.timestamps[this.index] = time;
    }

    /**
     * Scales the per-millisecond estimate, so 2.0 with a scale of 1000 becomes 2000, then is
     * capped to 1500 if the limit is 1500 or -1500.
     */
    void clampVelocity(int xPixelsPerSecond, float dOrDowm) {
        this.velocity = ((float) xPixelsPerSecond) * computeVelocity();
        if (this.velocity < (-Math.abs(dOrDowm))) {
            this.velocity = -Math.abs(dOrDowm);
        } else if (this.velocity > Math.abs(dOrDowm)) {
            this.velocity = Math.abs(dOrDowm);
        }
    }

    float getAxisVelocity(int axis) {
        if (axis != 26) {
            return 0.0f;
        }
        return this.velocity;
    }
}
