/*
 * Browser operations: timers, reload, history, loading and back-navigation queries, closing.
 */
package com.jaldavo.sdk.internal;

public interface BrowserController {
    void pauseTimers();

    void reload();

    boolean isLoading();

    boolean canGoBack();

    void closeBrowser();

    void clearHistory();

    String getUrl();
}
