/*
 * Tracks one ad's lifecycle as atomic flags and broadcasts each transition to registered
 * observers. Most mark methods flip their flag from false to true with compareAndSet, so they
 * return true and notify only on the first call; markShowInitiated notifies on every call, and
 * markAppeared toggles both ways. The observer set is guarded by its own monitor, and callbacks
 * run while that lock is held. destroy resets every flag, sends Destroyed, then drops all
 * observers, and addObserver ignores new ones from then on.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.atomic.AtomicBoolean
import com.evrito.maxapplovin.api.ads.AdState

/**
 * Реализация состояния рекламы.
 *
 * Хранит состояние готовности, истечения срока и жизненный цикл
 * (загрузка, показ, закрытие, разрушение) объявления.
 * Предоставляет подписку на события через [AdState.Observer].
 */
open class DefaultAdState(parent: String) : AdState {
    /**
     * Log tag carries the parent label so entries from several ads can be told apart.
     */
    private val logger = AdLogger("DefaultAdState ($parent)")

    private val loadResult = AtomicBoolean(false)
    private val loading = AtomicBoolean(false)
    private val showInitiated = AtomicBoolean(false)
    private val destroyed = AtomicBoolean(false)
    private val loadCompleted = AtomicBoolean(false)
    private val viewable = AtomicBoolean(false)
    private val shown = AtomicBoolean(false)
    private val failedToShow = AtomicBoolean(false)
    private val clicked = AtomicBoolean(false)
    private val finished = AtomicBoolean(false)
    private val appeared = AtomicBoolean(false)
    private val expired = AtomicBoolean(false)
    private val closeRequested = AtomicBoolean(false)

    /**
     * Always accessed while synchronized on itself; being a set, adding the same observer twice
     * keeps one entry.
     */
    private val observers = mutableSetOf<AdState.Observer>()

    init {
        // Built-in observer that logs every event; destroy removes it along with all others.
        addObserver(
            object : AdState.Observer {
                override fun onEvent(
                    source: AdState,
                    event: AdState.Event
                ) {
                    logger.log("Event: $event")
                }
            }
        )
    }

    /**
     * True only when the last markLoaded call passed true and destroy has not run.
     */
    override fun isLoaded(): Boolean = loadResult.get() && isDestroyed.not()

    final override fun addObserver(observer: AdState.Observer) {
        // After destroy, new observers are dropped silently and receive no events.
        if (isDestroyed) return
        synchronized(observers) {
            observers.add(observer)
        }
    }

    final override fun removeObserver(observer: AdState.Observer) {
        synchronized(observers) {
            observers.remove(observer)
        }
    }

    override fun isViewable(): Boolean = viewable.get()

    override fun isShowInitiated(): Boolean = showInitiated.get()

    override val isShown: Boolean
        get() = shown.get()
    override val isDestroyed: Boolean
        get() = destroyed.get()
    override val isFinished: Boolean
        get() = finished.get()
    override val isAppeared: Boolean
        get() = appeared.get()
    override val isCloseRequested: Boolean
        get() = closeRequested.get()

    /**
     * No compare-and-set here, so ShowInitiated fires again on every call.
     */
    override fun markShowInitiated() {
        showInitiated.set(true)
        notifyObservers(AdState.Event.ShowInitiated)
    }

    override fun markLoadingStarted(): Boolean {
        // Fails while a load is in progress; markLoaded and destroy clear the flag so another load
        // can start.
        val success = loading.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.LoadingStarted)
        return success
    }

    override fun markShown(): Boolean {
        val success = shown.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.Shown)
        return success
    }

    override fun markViewable(): Boolean {
        val success = viewable.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.ViewabilityShow)
        return success
    }

    override fun markFailedToShow(): Boolean {
        val success = failedToShow.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.FailedToShow)
        return success
    }

    override fun markClicked(): Boolean {
        val success = clicked.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.Clicked)
        return success
    }

    override fun markFinished(): Boolean {
        val success = finished.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.Finished)
        return success
    }

    override fun markExpired(): Boolean {
        val success = expired.compareAndSet(false, true)
        if (success) notifyObservers(AdState.Event.Expired)
        return success
    }

    override fun markLoaded(loaded: Boolean): Boolean {
        // The load result is always stored, but only the first completion notifies; e.g.
        // markLoaded(true) then markLoaded(false) leaves isLoaded false without sending
        // FailedToLoad.
        loading.set(false)
        loadResult.set(loaded)
        val success = loadCompleted.compareAndSet(false, true) && isDestroyed.not()
        if (success) notifyObservers(if (loaded) AdState.Event.Loaded else AdState.Event.FailedToLoad)
        return success
    }

    override fun markAppeared(appearedValue: Boolean): Boolean {
        // markAppeared(true) succeeds only when the flag is false and markAppeared(false) only
        // when it is true, so repeating a value returns false and notifies nothing.
        val expected = !appearedValue
        val success = appeared.compareAndSet(expected, appearedValue)
        if (success) notifyObservers(if (appearedValue) AdState.Event.Appeared else AdState.Event.Disappeared)
        return success
    }

    override fun requestClose() {
        // Only sets the flag; no event is sent.
        closeRequested.set(true)
    }

    override fun destroy() {
        destroyed.set(true)
        loadResult.set(false)
        loading.set(false)
        showInitiated.set(false)
        loadCompleted.set(false)
        viewable.set(false)
        shown.set(false)
        failedToShow.set(false)
        clicked.set(false)
        finished.set(false)
        appeared.set(false)
        expired.set(false)
        closeRequested.set(false)
        // Sent before clearing, so current observers still get this final event.
        notifyObservers(AdState.Event.Destroyed)
        synchronized(observers) {
            observers.clear()
        }
    }

    private fun notifyObservers(event: AdState.Event) {
        // Holding the lock while calling out means other threads adding or removing observers wait
        // until every callback has returned.
        synchronized(observers) {
            observers.forEach { observer ->
                observer.onEvent(this, event)
            }
        }
    }
}
