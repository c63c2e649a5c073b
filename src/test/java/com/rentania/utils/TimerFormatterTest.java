package com.rentania.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimerFormatterTest {
    @Test
    public void clockUnderADayIsZeroPaddedHoursMinutesAndSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("01:02:05", TimerFormatter.getTimerString(context, 3725, AccuracyLevel.ACCURATE));
        assertEquals("23:59", TimerFormatter.getTimerString(context, 86399, AccuracyLevel.ACCURATE_WITHOUT_SECONDS));
        assertEquals("00:00:09", TimerFormatter.getTimerString(context, 9, AccuracyLevel.ACCURATE));
    }
}
