/*
 * A TextView that counts down whole seconds and shows optional suffix text followed by
 * [days:]HH:MM:SS. startWithTimeLeft renders at once and queues the first tick one second later.
 * Each tick in TimerHandler decrements, re-renders and queues the next, and a tick at zero calls
 * the listener once. Ticks are dropped on detach and requeued on attach, and the count lives in
 * the handler, so time spent detached is not counted down.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rentania.mpuzzle.android.commonlibrary.R;

public class TimerTextView extends AppCompatTextView {

    private static final int SECONDS_IN_MINUTE = 60;
    private static final int SECONDS_IN_HOUR = 60*60;
    private static final int SECONDS_IN_DAY = 60*60*24;
    private static final int TICK_WHAT = 2;

    private Handler mHandler;
    private String mSuffix;


    public TimerTextView(Context context) {
        super(context);
    }
    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The suffix is read only in this constructor; the other constructors leave it null, so no
        // prefix is written.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimerTextView, 0, 0);
        mSuffix = a.getString(R.styleable.TimerTextView_suffixText);
        a.recycle();
    }
    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startWithTimeLeft(long time, TimerListener timerListener){
        // This cancels the previous handler's pending tick so two countdowns never drive the same
        // text; the old handler is then dropped.
        if (mHandler != null)
            mHandler.removeMessages(TICK_WHAT);
        TimerTextView.convertSecondsToClock(time, mSuffix, this);
        mHandler = new TimerHandler(time, mSuffix, timerListener, this);
        // The full time is already shown, so the first decrement waits one second.
        mHandler.sendMessageDelayed(Message.obtain(mHandler, TICK_WHAT), 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a second tick chain from starting if one is still queued.
        // After the end, an extra tick just finds zero and the listener already cleared.
        if (mHandler != null && !mHandler.hasMessages(TICK_WHAT))
            mHandler.sendMessageDelayed(Message.obtain(mHandler, TICK_WHAT), 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the queued tick pauses the countdown while the view is off screen.
        if (mHandler != null)
            mHandler.removeMessages(TICK_WHAT);
        super.onDetachedFromWindow();
    }

    /**
     * Days appear only when above zero and are not padded; the other fields are padded to two
     * digits. For example, 90061 s with suffix "Ends" gives 1 day, remainder 3661, then 01 h, 01
     * min, 01 s, so the text is "Ends 1:01:01:01".
     */
    private static void convertSecondsToClock(long seconds, String suffix, TextView textView) {
        StringBuilder timerBuilder = new StringBuilder();
        if (suffix != null) {
            timerBuilder.append(suffix);
            timerBuilder.append(" ");
        }

        long days = seconds / SECONDS_IN_DAY;

        if (days > 0)
            timerBuilder.append(String.valueOf(days))
                    .append(":");

        seconds = seconds % SECONDS_IN_DAY;

        String hour = String.valueOf(seconds / SECONDS_IN_HOUR);
        if (hour.length() < 2)
            timerBuilder.append("0");
        timerBuilder.append(hour)
                .append(":");

        seconds = seconds % SECONDS_IN_HOUR;

        String minute = String.valueOf(seconds / SECONDS_IN_MINUTE);
        if (minute.length() < 2)
            timerBuilder.append("0");
        timerBuilder.append(minute)
                .append(":");

        seconds = seconds % SECONDS_IN_MINUTE;

        String second = String.valueOf(seconds);
        if (second.length() < 2)
            timerBuilder.append("0");
        timerBuilder.append(second);

        textView.setText(timerBuilder.toString());
    }

    public interface TimerListener {
        void onTimerEnd();
    }

    /**
     * The handler holds the remaining seconds, the suffix, the listener and the view to update.
     */
    static class TimerHandler extends Handler {

        private long mTimeLeft;
        private TimerListener mTimerListener;
        private TextView mTimerTextView;
        private String mSuffix;

        TimerHandler(long timeLeft, String suffix, TimerListener timerListener, TextView timerTextView){
            mTimeLeft = timeLeft;
            mTimerListener = timerListener;
            mTimerTextView = timerTextView;
            mSuffix = suffix;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TICK_WHAT) {
                // It decrements before rendering, so at 1 it shows 00:00:00 and queues one more
                // tick, which takes the end branch.
                if (mTimeLeft > 0) {
                    mTimeLeft--;
                    TimerTextView.convertSecondsToClock(mTimeLeft, mSuffix, mTimerTextView);
                    sendMessageDelayed(Message.obtain(this, TICK_WHAT), 1000);
                } else {
                    removeMessages(TICK_WHAT);
                    // The listener is cleared after the call, so it fires at most once per
                    // handler.
                    if (mTimerListener != null) {
                        mTimerListener.onTimerEnd();
                        mTimerListener = null;
                    }
                }
            }
        }
    }
}
