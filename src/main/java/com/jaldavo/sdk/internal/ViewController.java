/*
 * Defines the contract for a view component driven through load, show, hide, pause, resume and
 * destroy, with a presenter callback and a readiness check.
 */
package com.jaldavo.sdk.internal;

import android.view.ViewGroup;

public interface ViewController {
    void load();

    void setPaused(boolean paused);

    ViewHandle getView();

    boolean attachTo(ViewGroup root, ViewGroup viewContainer);

    void setCallback(PresenterContract callback);

    void show();

    void setVisible(boolean visible);

    boolean isReady();

    void hide();

    void destroy();

    void resume();
}
