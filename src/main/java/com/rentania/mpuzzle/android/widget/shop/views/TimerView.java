/*
 * A countdown in days, hours, minutes and seconds with a sliding animation for each digit. Every
 * hour, minute and second digit has two TextViews: a current one that is shown and a next one that
 * gets the new value. Once a second TickHandler lowers timeLeft and calls flipDigits. That method
 * first swaps the roles of any pair that slid on the previous tick, which flippedViews records,
 * then writes the new digits into the next views and slides in the ones that changed. start resets
 * all of this state. Attach and detach resume and pause ticking.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.IdRes;
import com.rentania.mpuzzle.android.LayoutRes;
import com.rentania.mpuzzle.android.StyleableRes;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TimerView extends LinearLayout {

    public interface TimerListener {
        void onTimerFinished();
    }

    private TimerListener listener;

    private TextView daysCount;
    private TextView hoursCurrentDigit1;
    private TextView hoursCurrentDigit2;
    private TextView hoursNextDigit1;
    private TextView hoursNextDigit2;
    private TextView minutesCurrentDigit1;
    private TextView minutesNextDigit1;
    private TextView minutesCurrentDigit2;
    private TextView minutesNextDigit2;
    private TextView secondsCurrentDigit1;
    private TextView secondsNextDigit1;
    private TextView secondsCurrentDigit2;
    private TextView secondsNextDigit2;

    private long timeLeft;
    private Handler handler;

    /**
     * Keys are the view ids, as strings, of current digits that slid out on the last tick. Each
     * entry is removed once its pair has swapped roles.
     */
    private HashMap<String, Boolean> flippedViews = new HashMap<>();

    /**
     * Holds the view through a WeakReference, so a pending message does not keep the view alive.
     */
    private static class TickHandler extends Handler {

        private final WeakReference<TimerView> timerRef;

        TickHandler(TimerView timer) {
            timerRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message code 2 is the only one sent, by scheduleTick.
            if (msg.what == 2) {
                TimerView timer = timerRef.get();
                if (timer == null) return;

                long timeLeft = timer.getTimeLeft();
                if (timeLeft > 0) {
                    // The decrement comes first, so flipDigits draws the new value and the next
                    // tick is queued only while time is left.
                    timer.setTimeLeft(timeLeft - 1);
                    timer.flipDigits();
                    timer.scheduleTick();
                }
                // Checked after the decrement. A tick that takes timeLeft from 1 to 0 stops the
                // handler and notifies the listener in the same message.
                if (timer.getTimeLeft() <= 0) {
                    timer.stopTick();
                    timer.notifyListener();
                }
            }
        }
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(LayoutRes.timer_view, this, true);

        TextView daysLabel = rootView.findViewById(IdRes.days_label);
        TextView hoursLabel = rootView.findViewById(IdRes.hours_label);
        TextView minutesLabel = rootView.findViewById(IdRes.minutes_label);
        TextView secondsLabel = rootView.findViewById(IdRes.seconds_label);
        daysCount = rootView.findViewById(IdRes.days_count);
        hoursCurrentDigit1 = rootView.findViewById(IdRes.hours_current_digit1);
        hoursCurrentDigit2 = rootView.findViewById(IdRes.hours_current_digit2);
        hoursNextDigit1 = rootView.findViewById(IdRes.hours_next_digit1);
        hoursNextDigit2 = rootView.findViewById(IdRes.hours_next_digit2);
        minutesCurrentDigit1 = rootView.findViewById(IdRes.minutes_current_digit1);
        minutesCurrentDigit2 = rootView.findViewById(IdRes.minutes_current_digit2);
        minutesNextDigit1 = rootView.findViewById(IdRes.minutes_next_digit1);
        minutesNextDigit2 = rootView.findViewById(IdRes.minutes_next_digit2);
        secondsCurrentDigit1 = rootView.findViewById(IdRes.seconds_current_digit1);
        secondsCurrentDigit2 = rootView.findViewById(IdRes.seconds_current_digit2);
        secondsNextDigit1 = rootView.findViewById(IdRes.seconds_next_digit1);
        secondsNextDigit2 = rootView.findViewById(IdRes.seconds_next_digit2);

        // Every size is read with getDimensionPixelSize and a default of 0, and only positive
        // values are applied. Sizes not set in XML keep the size from the layout.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.TimerView, 0, 0);
        try {
            // All sizes are applied in pixels.
            float span = attributes.getDimensionPixelSize(StyleableRes.TimerView_daysTextSize, 0);
            if (span > 0) {
                daysLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
            }
            span = attributes.getDimensionPixelSize(StyleableRes.TimerView_daysCountTextSize, 0);
            if (span > 0) {
                daysCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
            }
            span = attributes.getDimensionPixelSize(StyleableRes.TimerView_numericLabelsTextSize, 0);
            if (span > 0) {
                hoursNextDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                hoursNextDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                hoursCurrentDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                hoursCurrentDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                minutesNextDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                minutesNextDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                minutesCurrentDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                minutesCurrentDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                secondsNextDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                secondsNextDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                secondsCurrentDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                secondsCurrentDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
            }
            span = attributes.getDimensionPixelSize(StyleableRes.TimerView_textLabelsTextSize, 0);
            if (span > 0) {
                hoursLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                minutesLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
                secondsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, span);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if applying a size throws.
            attributes.recycle();
        }
    }

    /**
     * Sets the current digits directly with no animation. start uses it to draw the first value.
     */
    private void updateDisplay() {
        if (timeLeft > 0) {

            // For example, 90061 s gives 1 day (86400), and the remainder 3661 gives 1 hour, 1
            // minute and 1 second, shown as 01:01:01.
            final long days = timeLeft / 86400;
            String daysText = String.valueOf(days);
            daysCount.setTag(daysText);
            daysCount.setText(daysText);

            long seconds = timeLeft % 86400;

            final long hoursCount = seconds / 3600;
            setDigits(hoursCurrentDigit1, hoursCurrentDigit2, hoursCount, false);
            seconds %= 3600;

            final long minutesCount = seconds / 60;
            setDigits(minutesCurrentDigit1, minutesCurrentDigit2, minutesCount, false);
            seconds %= 60;

            setDigits(secondsCurrentDigit1, secondsCurrentDigit2, seconds, false);
        } else {
            hoursCurrentDigit1.setText("-");
            hoursCurrentDigit2.setText("-");
            minutesCurrentDigit1.setText("-");
            minutesCurrentDigit2.setText("-");
            secondsCurrentDigit1.setText("-");
            secondsCurrentDigit2.setText("-");
        }
    }

    /**
     * Compares the tags, not the text. view1's tag holds the old digit and view2's tag holds the
     * new one. Only a changed digit animates and is recorded in flippedViews, so unchanged pairs
     * keep their roles next tick.
     */
    private void slideDigit(final TextView view1, final TextView view2) {
        String digit1 = (String) view1.getTag();
        String digit2 = (String) view2.getTag();
        if (digit1 != null && digit2 != null && !Integer.valueOf(digit1).equals(Integer.valueOf(digit2))) {
            //slide view2 down to current view1 place first:
            Animation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, -1,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            // 500 ms, half of the 1000 ms tick, so the slide ends before the next flip starts.
            animation.setDuration(500);
            // Fill-after keeps view2 in view1's slot and view1 one parent height below once the
            // animation ends. That final layout is what the next tick's role swap relies on.
            animation.setFillAfter(true);
            animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view2.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            view2.startAnimation(animation);
            //...then slide existing view1 down to next view1 place:
            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1);
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            view1.startAnimation(animation);

            // Recorded under view1's id, so the next flipDigits can find it with consumeFlipped on
            // the same current view.
            flippedViews.put(String.valueOf(view1.getId()), true);
        }
    }

    /**
     * Clears any fill-after offsets left by earlier slides and hides the next view, so only the
     * current digit shows.
     */
    private void resetDigit(TextView current, TextView next) {
        current.clearAnimation();
        next.clearAnimation();
        next.setVisibility(INVISIBLE);
    }

    /**
     * Reads and removes the entry in one call, so each recorded slide causes exactly one role
     * swap.
     */
    private boolean consumeFlipped(TextView view) {
        boolean flipped = false;
        Boolean wasFlipped = flippedViews.get(String.valueOf(view.getId()));
        if (wasFlipped != null && wasFlipped) {
            flipped = true;
            flippedViews.remove(String.valueOf(view.getId()));
        }

        return flipped;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onTimerFinished();
            // The listener is cleared after it fires, so it fires once, and a later start needs
            // setTimerListener called again.
            listener = null;
        }
    }

    private void scheduleTick() {
        // The hasMessages check keeps attach from stacking a second pending tick on top of one
        // already queued. Nothing is scheduled at zero or before start has created the handler.
        if (timeLeft > 0 && handler != null && !handler.hasMessages(2)) {
            handler.sendMessageDelayed(Message.obtain(handler, 2), 1000);
        }
    }

    private void flipDigits() {
        if (timeLeft > 0) {
            final long days = timeLeft / 86400;
            String daysText = String.valueOf(days);
            daysCount.setTag(daysText);
            daysCount.setText(daysText);

            // Swapping first makes the view that slid into place last tick the current one. The
            // old current, now pushed out of sight, becomes the next view to be refilled.
            if(consumeFlipped(secondsCurrentDigit2)) {
                TextView tmp = secondsCurrentDigit2;
                secondsCurrentDigit2 = secondsNextDigit2;
                secondsNextDigit2 = tmp;
            }

            if(consumeFlipped(secondsCurrentDigit1)) {
                TextView tmp = secondsCurrentDigit1;
                secondsCurrentDigit1 = secondsNextDigit1;
                secondsNextDigit1 = tmp;
            }

            if(consumeFlipped(minutesCurrentDigit2)) {
                TextView tmp = minutesCurrentDigit2;
                minutesCurrentDigit2 = minutesNextDigit2;
                minutesNextDigit2 = tmp;
            }

            if(consumeFlipped(minutesCurrentDigit1)) {
                TextView tmp = minutesCurrentDigit1;
                minutesCurrentDigit1 = minutesNextDigit1;
                minutesNextDigit1 = tmp;
            }

            if(consumeFlipped(hoursCurrentDigit2)) {
                TextView tmp = hoursCurrentDigit2;
                hoursCurrentDigit2 = hoursNextDigit2;
                hoursNextDigit2 = tmp;
            }

            if(consumeFlipped(hoursCurrentDigit1)) {
                TextView tmp = hoursCurrentDigit1;
                hoursCurrentDigit1 = hoursNextDigit1;
                hoursNextDigit1 = tmp;
            }

            long seconds = timeLeft % 86400;

            final long hoursCount = seconds / 3600;
            // The next views get the new values but are hidden. slideDigit shows the ones that
            // actually changed when their animation starts.
            setDigits(hoursNextDigit1, hoursNextDigit2, hoursCount, true);
            seconds %= 3600;

            final long minutesCount = seconds / 60;
            setDigits(minutesNextDigit1, minutesNextDigit2, minutesCount, true);
            seconds %= 60;

            setDigits(secondsNextDigit1, secondsNextDigit2, seconds, true);

            // Seconds are handled first but all six slides start in the same tick. Each pair is
            // checked on its own.
            slideDigit(secondsCurrentDigit2, secondsNextDigit2);
            slideDigit(secondsCurrentDigit1, secondsNextDigit1);
            slideDigit(minutesCurrentDigit2, minutesNextDigit2);
            slideDigit(minutesCurrentDigit1, minutesNextDigit1);
            slideDigit(hoursCurrentDigit2, hoursNextDigit2);
            slideDigit(hoursCurrentDigit1, hoursNextDigit1);
        }
    }

    private void setDigits(TextView digit1, TextView digit2, long amount, boolean hide) {
        // Keeps two digits: 42 gives "4" and "2", and 7 gives "0" and "7". The tags are set as
        // well as the text, because slideDigit compares tags.
        amount %= 100;
        String a = String.valueOf(amount / 10);
        String b = String.valueOf(amount % 10);
        digit1.setTag(a);
        digit2.setTag(b);
        digit1.setText(a);
        digit2.setText(b);

        if(hide) {
            digit1.setVisibility(INVISIBLE);
            digit2.setVisibility(INVISIBLE);
        }
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    /**
     * Stops pending ticks, clears the record of slides and all animation offsets, draws the start
     * value without animation, then creates a new handler. With 0 or fewer seconds nothing is
     * scheduled and the listener is not called.
     */
    public void start(long seconds) {
        timeLeft = seconds;
        stopTick();
        flippedViews.clear();
        resetDigit(secondsCurrentDigit1, secondsNextDigit1);
        resetDigit(secondsCurrentDigit2, secondsNextDigit2);
        resetDigit(minutesCurrentDigit1, minutesNextDigit1);
        resetDigit(minutesCurrentDigit2, minutesNextDigit2);
        resetDigit(hoursCurrentDigit1, hoursNextDigit1);
        resetDigit(hoursCurrentDigit2, hoursNextDigit2);
        updateDisplay();
        handler = new TickHandler(this);
        scheduleTick();
    }

    public void stopTick() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Resumes ticking from the stored timeLeft. Time spent detached is not counted.
        scheduleTick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removes pending ticks, so the countdown pauses while the view is off the window.
        stopTick();
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }
}
