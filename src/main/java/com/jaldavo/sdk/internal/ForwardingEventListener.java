/*
 * Fans out each ad view event to two listeners. The delegate is invoked synchronously with the
 * original arguments, and then a task object carrying the tracker and the same arguments is handed
 * to EventDispatcher.post. The delegate runs first in every one of the eight overrides, so an
 * exception from it prevents the tracker's task from being posted. The two final listener
 * references are the only state, so when the tracker actually runs is up to EventDispatcher.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * ForwardingEventListener combines two AdEventListener instances.
 * Each event goes to the delegate directly and to the tracker through the EventDispatcher.
 */
public final class ForwardingEventListener extends AdEventListener {
    /**
     * Receives each event on the caller's thread before the tracker's task is posted.
     */
    public final AdEventListener delegate;
    /**
     * Never called directly here; it is reached only through the task objects given to
     * EventDispatcher.
     */
    public final AdEventListener tracker;

    /**
     * Creates an instance of ForwardingEventListener.
     *
     * @param logContext Not used.
     * @param delegate   The listener that is called directly.
     * @param tracker    The listener that is notified through the EventDispatcher.
     */
    public ForwardingEventListener(LogContext logContext,
                                   AdEventListener delegate,
                                   AdEventListener tracker) {
        this.delegate = delegate;
        this.tracker = tracker;
    }

    @Override
    public final void onViewAttached(
            JSONObject data,
            WebView webView,
            View view
    ) {
        // Delegate first; if it throws, the tracker's task below is not posted.
        delegate.onViewAttached(data, webView, view);

        AdEventListener subordinate = tracker;
        // The task takes the tracker plus the same three arguments; the tracker call happens
        // wherever EventDispatcher runs it.
        EventDispatcher.post(new ViewAttachedTask(subordinate, data, webView, view));
    }

    @Override
    public final void onViewDetached(
            JSONObject data,
            WebView webView,
            View view
    ) {
        delegate.onViewDetached(data, webView, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new ViewDetachedTask(subordinate, data, webView, view));
    }

    @Override
    public final void onViewKeyEvent(
            JSONObject data,
            WebView webView,
            View view
    ) {
        delegate.onViewKeyEvent(data, webView, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new ViewKeyEventTask(subordinate, data, webView, view));
    }

    @Override
    public final void onClosed(
            JSONObject data,
            WebView webView,
            View view
    ) {
        delegate.onClosed(data, webView, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new ClosedTask(subordinate, data, webView, view));
    }

    @Override
    public final void onDeferredEvent(
            JSONObject data,
            WebView webView,
            EventParams eventParams,
            View view
    ) {
        // The deferred variant also forwards eventParams, in the same position, to both listeners.
        delegate.onDeferredEvent(data, webView, eventParams, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new DeferredEventTask(subordinate, data, webView, eventParams, view));
    }

    @Override
    public final void onStarted(
            JSONObject data,
            WebView webView,
            View view
    ) {
        delegate.onStarted(data, webView, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new StartedTask(subordinate, data, webView, view));
    }

    @Override
    public final void onClicked(
            JSONObject data,
            WebView webView,
            EventDetails extraData,
            View view
    ) {
        // onClicked forwards EventDetails rather than EventParams to both targets.
        delegate.onClicked(data, webView, extraData, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new ClickedTask(subordinate, data, webView, extraData, view));
    }

    @Override
    public final void onKeyEvent(
            JSONObject data,
            WebView webView,
            EventParams eventParams,
            View view
    ) {
        delegate.onKeyEvent(data, webView, eventParams, view);

        AdEventListener subordinate = tracker;
        EventDispatcher.post(new KeyEventTask(subordinate, data, webView, eventParams, view));
    }
}
