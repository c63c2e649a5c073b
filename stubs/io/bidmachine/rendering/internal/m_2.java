// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the renderer's logger (obfuscated name).
package io.bidmachine.rendering.internal;

import android.util.Log;

public final class m_2 {
    private m_2() {
    }

    public static void a(String message) {
        Log.w("Rendering", message);
    }
}
