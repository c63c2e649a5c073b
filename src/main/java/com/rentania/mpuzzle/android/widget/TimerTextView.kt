/*
 * Counts down to a finish time, showing the remaining seconds once per second. Ticks run through a
 * Handler: tick updates the text and queues a delayed MSG_TICK, and handling that message calls
 * tick again until no time is left. Ticking starts only once a future finish time is set and the
 * view is attached or visible. Detaching or hiding the view clears the pending message. timeType
 * picks the clock and accuracy picks the format, both read from attributes in init.
 */
package com.rentania.mpuzzle.android.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import com.rentania.mpuzzle.android.widget.clickable.ClickableTextView
import app.time.ServerTimeUtils
import com.jaldavo.sdk.internal.Styleable
import com.jaldavo.sdk.internal.TimeAccuracy
import com.jaldavo.sdk.internal.TimeFormatter
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.max

class TimerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClickableTextView(context, attrs, defStyleAttr) {

    lateinit var accuracy: TimeAccuracy
    private var finishTimeMs = 0L
    private var running = false
    lateinit var timeType: TimeType
    /**
     * The handler holds the view only weakly, so queued messages do not keep a detached view
     * alive.
     */
    private val handler = TimerHandler(this)

    /**
     * Truncates to whole seconds: 10,500 ms left gives 10; the value goes negative once the finish
     * time has passed.
     */
    private val timeLeftS: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(finishTimeMs - currentTimeMs)

    private val currentTimeMs: Long
        get() {
            // Inside the layout editor the local clock is always used.
            if (isInEditMode) return System.currentTimeMillis()
            return when (timeType) {
                TimeType.LOCAL -> System.currentTimeMillis()
                TimeType.SERVER -> ServerTimeUtils.getServerTimeMillis()
            }
        }

    private fun startTicking() {
        // Guards against a second start, and without a future finish time nothing starts, so the
        // text keeps its last value.
        if (!running && timeLeftS > 0) {
            running = true
            tick()
        }
    }

    private fun stopTicking() {
        if (running) {
            running = false
            handler.removeMessages(MSG_TICK)
        }
    }

    private fun tick() {
        if (running) {
            val seconds = timeLeftS
            updateText(seconds)
            // The hasMessages check keeps at most one tick pending, so the text updates once per
            // second.
            if (seconds > 0 && !handler.hasMessages(MSG_TICK)) {
                val msg = Message.obtain(handler, MSG_TICK)
                handler.sendMessageDelayed(msg, 1000)
            }
        }
    }

    private fun updateText(seconds: Long) {
        // A negative remainder is shown as 0.
        text = TimeFormatter.format(context, max(seconds, 0L), accuracy)
    }

    fun disableClickFade() {
        needClickFade = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            startTicking()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTicking()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startTicking()
        } else {
            stopTicking()
        }
    }

    /**
     * Shows a fixed duration without starting a countdown; 90,500 ms is shown as 90 seconds.
     */
    fun setDuration(duration: Long) {
        updateText(TimeUnit.MILLISECONDS.toSeconds(duration))
    }

    /**
     * Takes an absolute finish time on the clock chosen by timeType. If ticking is already
     * running, only the target changes, and the next tick uses it.
     */
    fun startWithTimeLeft(finishTimeMs: Long) {
        this.finishTimeMs = finishTimeMs
        startTicking()
    }

    companion object {
        private const val MSG_TICK = 2
    }

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            Styleable.TimerTextView,
            defStyleAttr,
            0
        )

        val accuracy = attributes.getInt(
            Styleable.TimerTextView_accuracy,
            TimeAccuracy.ACCURATE.id
        )
        // An id that matches no TimeAccuracy entry throws here, and the same holds for timeType
        // below.
        this.accuracy = TimeAccuracy.fromId(accuracy)!!

        val timeType = attributes.getInt(
            Styleable.TimerTextView_currentTimeType,
            TimeType.LOCAL.id
        )
        this.timeType = TimeType.fromId(timeType)!!

        // The click fade stays on only when the attribute is explicitly true.
        if (!attributes.getBoolean(Styleable.TimerTextView_needClickFade, false)) {
            disableClickFade()
        }

        attributes.recycle()
        updateText(0)
    }

    /**
     * Created without a Looper, so it posts to the thread that constructs the view.
     */
    private class TimerHandler(timerTextView: TimerTextView) : Handler() {
        private val textViewRef = WeakReference(timerTextView)

        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TICK) {
                val textView = textViewRef.get()
                if (textView != null) {
                    textView.tick()
                    // Stopping at zero resets running, so a later startWithTimeLeft can start a
                    // new countdown.
                    if (textView.timeLeftS <= 0) {
                        textView.stopTicking()
                    }
                }
            }
        }
    }
}
