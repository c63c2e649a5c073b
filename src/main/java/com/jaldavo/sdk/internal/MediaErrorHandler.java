/*
 * Turns a media error callback into a hook dispatch. onError uses the registry and hooks to pack
 * the handler itself, the source listener, the MediaPlayer and the boxed what and extra codes into
 * an argument list. It dispatches that list to the target's method with the stored context and
 * returns the result as a boolean.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaErrorHandler implements MediaErrorListener
{
    public final HookRegistry registry;
    public final HookDispatcher dispatcher;
    public final HookTarget target;
    public final HookContext context;
    public final List hooks;

    public MediaErrorHandler(HookRegistry registry, HookDispatcher dispatcher, HookTarget target, HookContext context, List hooks)
    {
        this.registry = registry;
        this.dispatcher = dispatcher;
        this.target = target;
        this.context = context;
        this.hooks = hooks;
    }

    @Override
    public final boolean onError(VideoListener source, MediaPlayer mp, int what, int extra)
    {
        HookDispatcher dispatcher = this.dispatcher;
        HookTarget target = this.target;
        HookContext context = this.context;
        ArrayList args = HookRegistry.collectArguments(registry, hooks, new Object[] { this, source, mp, what, extra });
        return dispatcher.dispatch(target, target.method, context, args).booleanResult();
    }
}
