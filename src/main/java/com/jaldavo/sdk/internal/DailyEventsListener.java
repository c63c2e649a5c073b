package com.jaldavo.sdk.internal;

/**
 * Download panel of the daily screen (the cloud layout: its progress bar, its button and the panel
 * itself), driven by the daily presenter, plus the screen's delete-mode and pack-opened events.
 */
public interface DailyEventsListener {
    void showDownloadButton(boolean visible);

    void showDownloadProgress(boolean visible);

    void setDownloadProgress(float progress);

    void setDownloadButtonEnabled(boolean enabled);

    void showDownloadPanel(boolean visible);

    /**
     * Puts the month strip into delete mode.
     */
    void showUnavailable();

    void onPackageOpened(long packId);
}
