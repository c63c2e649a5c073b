// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the launcher of an MRAID intent (obfuscated name).
package io.bidmachine.rendering.internal;

import android.content.Context;

import io.bidmachine.util.k_2;

public interface j_2 {
    void a(Context context, Object event, k_2 adParams);
}
