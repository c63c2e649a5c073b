/*
 * A one-method contract whose implementers run a check-and-notify step.
 */
package com.rentania.mpuzzle.android.market.downloader;

public interface NotificationChecker {
    void checkAndNotify();
}
