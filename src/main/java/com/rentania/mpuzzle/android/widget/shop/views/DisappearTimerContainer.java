/*
 * Shows how much time is left, parsed from a string by ShopUtils.getRestSeconds. The container is
 * visible only while that count is positive. Under an hour, a CountDownTimer rewrites the text
 * every second, then hides the container and stops the clock animation when it ends. From an hour
 * up, the text is set once and does not change. The timer is cancelled on detach, and on attach
 * setTime runs again with the stored string.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.IdRes;
import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.utils.ShopUtils;
import com.rentania.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

public class DisappearTimerContainer extends FrameLayout {
    private TextView timeView;
    private ClockView clockView;

    private CountDownTimer countDownTimer;

    private String timeValue;

    /**
     * One second in milliseconds. It is both the tick interval and the unit for turning seconds
     * into timer duration.
     */
    private final long tickMillis = TimeUnit.SECONDS.toMillis(1);

    public DisappearTimerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void startCountDown(long time) {
        // Seconds become milliseconds, so 90 s runs for 90000 ms. onTick gets milliseconds left
        // and integer division gives whole seconds, so 89500 ms shows as 89.
        countDownTimer = new CountDownTimer(time * tickMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                setTimeText(millisUntilFinished / tickMillis);
            }

            @Override
            public void onFinish() {
                // Passing 0 picks INVISIBLE, which hides the container but keeps its layout space.
                setContainerVisibility(0);
                if (clockView != null) {
                    clockView.stopAnimation();
                }
            }
        };
        countDownTimer.start();
    }

    private void setContainerVisibility(long time) {
        setVisibility(time > 0 ? VISIBLE : INVISIBLE);
    }

    private void setTimeText(long time) {
        timeView.setText(TimeUtils.formatTimerString(time));
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setTime(final String time) {
        timeValue = time;
        long timeSeconds = ShopUtils.getRestSeconds(time);
        setContainerVisibility(timeSeconds);
        // Any earlier timer is cancelled first so only one timer writes the text.
        cancelTimer();
        // Threshold is 3600 s. For example, 3599 starts a live countdown, while 7200 is shown once
        // as static text.
        if (timeSeconds < TimeUnit.HOURS.toSeconds(1)) {
            startCountDown(timeSeconds);
        } else {
            setTimeText(timeSeconds);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visibility is updated before the stored value is checked, so the view is hidden or shown
        // even if no countdown restarts.
        setContainerVisibility(ShopUtils.getRestSeconds(timeValue));
        if (timeValue != null) {
            // Runs setTime again so the remaining seconds are recomputed from the stored string
            // and a countdown is restarted if needed.
            setTime(timeValue);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer writes to a detached view.
        cancelTimer();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up only after inflation, so setTimeText depends on this having
        // run first.
        timeView = findViewById(IdRes.time);
        clockView = findViewById(IdRes.timer);
    }
}
