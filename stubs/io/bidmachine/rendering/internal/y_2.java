// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the background provider of an ad element (obfuscated name).
package io.bidmachine.rendering.internal;

import android.view.View;

public interface y_2 {
    void a(Object assetsHolder, View view, int cornerRadius, Object border);
}
