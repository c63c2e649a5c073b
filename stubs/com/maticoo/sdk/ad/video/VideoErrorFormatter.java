// Stand-in for the zMaticoo SDK's error formatter (com.maticoo.sdk), which no registry serves.
package com.maticoo.sdk.ad.video;

public final class VideoErrorFormatter {
    private VideoErrorFormatter() {
    }

    public static String format(String message, Throwable error) {
        return error == null ? message : message + error;
    }
}
