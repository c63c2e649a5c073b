/*
 * Animation contract that starts on demand, reports a float duration and notifies added listeners
 * of start and end.
 */
package com.jaldavo.sdk.internal;

public interface Animation2 {

    interface AnimationListener {
        void onAnimationStart(Animation2 animation);

        void onAnimationEnd(Animation2 animation);
    }

    void addListener(AnimationListener listener);

    void start();

    float getDuration();
}
