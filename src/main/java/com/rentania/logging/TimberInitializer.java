/*
 * Routes Timber logging to logcat by planting one LogcatTree. The tree filters messages by tag
 * before printing them.
 */
package com.rentania.logging;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TimberInitializer {

    private static timber.log.Timber.Tree createTree() {
        return new LogcatTree();
    }

    /**
     * Each call plants another tree, so calling this twice prints every matching message twice.
     */
    public static void initTimber() {
        timber.log.Timber.plant(createTree());
    }

    public static class LogcatTree extends timber.log.Timber.Tree {

        // Only messages with the AppsFlyer parameters tag reach logcat
        @Override protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {
            // A null tag is dropped; the match is exact and case-sensitive, and t is not passed to
            // Log.println.
            if (tag != null && tag.equals("AppsFlyerParams")) {
                Log.println(priority, tag, message);
            }
        }
    }
}
