/*
 * Callbacks for opening and closing a webchat and a help center, recoloring the status bar and
 * deciding how a back press is handled.
 */
package com.jaldavo.sdk.internal;

public interface WebchatBridge {
    void closeWebchat();
    void closeHelpcenter();
    void openWebchat();
    void changeStatusBarColor(String color);
    void handleBackPress(boolean allow);
}
