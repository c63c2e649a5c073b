// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.handler;

/** Called on every engine tick with the seconds since the last one. */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();

    interface IUpdateHandlerMatcher {
        boolean matches(IUpdateHandler pUpdateHandler);
    }
}
