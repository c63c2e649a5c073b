/*
 * Disables the owner's dispatcher and then notifies the owner's completion listener, if one is
 * set. Exceptions from the listener are reported through ErrorLogger and not rethrown, and the
 * dispatcher stays disabled either way.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class OwnerActionTask extends SafeRunnable3 {
    public final EventCallback owner;

    public OwnerActionTask(final EventCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final EventDispatcher dispatcher = this.owner.dispatcher;
        final String tag = EventDispatcher.TAG;
        dispatcher.setEnabled(false);
        final CompletionListener listener = this.owner.listener;
        if (listener != null) {
            try {
                listener.onComplete();
            } catch (final Exception ex) {
                ErrorLogger.report(StringFog.decrypt("", ""), StringFog.decrypt("", ""), ex, false, false, true);
            }
        }
    }
}
