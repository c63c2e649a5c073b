/*
 * Task that stores the raw screen position of a MotionEvent as the target's lastTouch, stamped
 * with wall-clock time and elapsed realtime. Positions outside the range from 0 to the device
 * width and height reported by DeviceInfoBuilder are logged and discarded. Any throwable is caught
 * and passed to ErrorLogger instead of propagating.
 */
package com.jaldavo.sdk.internal;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

public final class TouchTracker extends SafeRunnable3 {
    public final MotionEvent event;
    public final RewardManager target;

    public TouchTracker(final RewardManager context, final MotionEvent event) {
        target = context;
        this.event = event;
    }

    @Override
    public void execute() {
        try {
            int x = Math.round(event.getRawX());
            int y = Math.round(event.getRawY());
            // Bounds are inclusive, so a touch exactly at the reported width or height is
            // accepted; device info is built again for each side that is checked.
            if (x < 0 || y < 0 || x > DeviceInfoBuilder.build(Clock.getContext(), false).optInt(Clock.KEY_WIDTH) || y > DeviceInfoBuilder.build(Clock.getContext(), false).optInt(Clock.KEY_HEIGHT)) {
                EventLogger.log(StringFog.decrypt("", ""), StringFog.decrypt("", "") + x + StringFog.decrypt("", "") + y + StringFog.decrypt("", ""));
                return;
            }
            DeviceInfoSnapshot validRecord = new DeviceInfoSnapshot(x, y, Calendar.getInstance().getTimeInMillis(), SystemClock.elapsedRealtime());
            // Writes under the target's monitor, so code that synchronizes on the same target sees
            // a complete record.
            synchronized (target) {
                target.lastTouch = validRecord;
            }
        } catch (Throwable throwable) {
            String className = StringFog.decrypt("", "");
            String exceptionName = StringFog.decrypt("", "");
            ErrorLogger.logError(className, exceptionName, throwable, false);
        }
    }
}
