// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.handler;

import java.util.ArrayList;

/** Runs a list of update handlers; handlers may (un)register others while it runs. */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
            if (contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void reset() {
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
            handler.reset();
        }
    }

    public boolean removeAll(IUpdateHandler.IUpdateHandlerMatcher pMatcher) {
        boolean removed = false;
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(this)) {
            if (pMatcher.matches(handler)) {
                removed |= remove(handler);
            }
        }
        return removed;
    }
}
