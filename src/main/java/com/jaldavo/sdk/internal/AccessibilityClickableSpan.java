/*
 * A clickable text span that, when tapped, reports a fixed action id to its listener along with a
 * bundle naming which span was clicked.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class AccessibilityClickableSpan extends ClickableSpan {
    private final int actionId;
    private final int spanId;
    private final SpanActionTarget listener;

    public AccessibilityClickableSpan(int spanId, @NonNull SpanActionTarget listener, int actionId) {
        this.spanId = spanId;
        this.listener = listener;
        this.actionId = actionId;
    }

    @Override
    public void onClick(@NonNull View view) {
        Bundle bundle = new Bundle();
        // A new bundle is built on every click, so the listener gets the span id under this key
        // without seeing data from earlier clicks.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        listener.onSpanClick(actionId, bundle);
    }
}
