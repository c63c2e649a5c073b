/*
 * Contract for a scrolling view that can jump straight to its first or last position.
 */
package com.zaldaren.mpuzzle.android.widget.gallery.scrolling;

public interface ExtendedScrollView {
    void scrollToStart();

    void scrollToEnd();
}
