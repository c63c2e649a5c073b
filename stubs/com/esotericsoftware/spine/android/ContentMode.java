// Stand-in for com.esotericsoftware.spine:spine-android (ContentMode): how a SpineView fits the
// skeleton into its bounds.
package com.esotericsoftware.spine.android;

public enum ContentMode {
    FIT,
    FILL
}
