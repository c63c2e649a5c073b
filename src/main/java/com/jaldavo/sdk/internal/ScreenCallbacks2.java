/*
 * Declares callbacks that a screen or panel implements. They cover showing, hiding and lifecycle
 * steps, setters for the title, time range, index, count and progress, binding an EventMessage2,
 * and confirm or cancel actions. Nothing here fixes an order for these calls.
 */
package com.jaldavo.sdk.internal;

public interface ScreenCallbacks2 {

    void onClose();

    void show();

    void hide();

    void update();

    void finish();

    void bindItem(EventMessage2 eventMessage);

    void setTitle(String title);

    void setTimeRange(long start, long end);

    void setIndex(Integer index);

    void setCount(Integer count);

    void setProgress(int percent);

    void start();

    void stop();

    void reset();

    void reload();

    void retry();

    String getTag();

    void setEnabled(boolean isEnabled);

    void resume();

    void pause();

    void confirm();

    void cancel();
}
