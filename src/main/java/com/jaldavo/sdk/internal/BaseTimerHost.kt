/*
 * Supplies empty defaults for many listener callbacks, plus pausable delayed tasks that call
 * resume on eventCallback when they fire. pause cancels each pending task and keeps its time left,
 * resume posts it again for that time, and destroy drops them all.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseTimerHost(open val eventCallback: ScreenCallbacks2) : PlayerListener, ProgressListener, StateListener, DurationListener, StringListener, VolumeListener, LifecycleListener4 {
	/**
	 * Holds each task from start until it runs; the copy-on-write list lets onRun remove itself
	 * while pause or resume iterate over a snapshot.
	 */
	private val delayedTasks = CopyOnWriteArrayList<DelayedTask>()

	override fun onStart() {}
	override fun onTick(count: Int?) {}
	override fun onDurationChanged(duration: Int?) {}
	override fun onStop() {}
	override fun onProgress(current: Long, total: Long, fraction: Float) = Unit
	override fun onEnd() = Unit
	override fun onString(value: String) = Unit

	abstract fun getName(): String

	open fun destroy() {
		for (task in delayedTasks) {
			task.cancel()
		}
		delayedTasks.clear()
	}

	//region event helpers
	/**
	 * Forwards [event] to the event callback.
	 */
	open fun sendEvent(event: EventMessage2) {
		eventCallback.bindItem(event)
	}

	override fun scheduleDelayed(delayMs: Long) {
		val task = object : DelayedTask() {
			override fun onRun() {
				eventCallback.resume()
				delayedTasks.remove(this)
			}
		}
		delayedTasks.add(task)
		task.start(delayMs)
	}

	override fun resume() {
		for (task in delayedTasks) {
			task.schedule()
		}
	}

	override fun pause() {
		for (task in delayedTasks) {
			task.cancel()
		}
	}
	//endregion

	/**
	 * A task that remembers its remaining delay when cancelled, so it can be scheduled again later.
	 */
	private abstract class DelayedTask : TimedRunnable {
		private var remainingMs: Long = 0
		private var deadlineMs: Long = 0

		private fun remainingTime(): Long {
			return (deadlineMs - System.currentTimeMillis()).coerceAtLeast(0)
		}

		fun cancel() {
			// Example: a task started for 5000 ms and cancelled 2000 ms later gets remainingMs
			// 3000, so the next schedule posts it for 3000 ms; a deadline already passed gives 0,
			// so it posts at once.
			remainingMs = remainingTime()
			TaskScheduler.cancel(this)
		}

		fun start(delayMs: Long) {
			remainingMs = delayMs
			deadlineMs = System.currentTimeMillis() + delayMs
			schedule()
		}

		fun schedule() {
			deadlineMs = System.currentTimeMillis() + remainingMs
			if (remainingMs > 0) {
				TaskScheduler.postDelayed(this, remainingMs)
			} else {
				TaskScheduler.post(this)
			}
		}
	}
}
