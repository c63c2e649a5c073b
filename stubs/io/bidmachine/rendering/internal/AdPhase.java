// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: a phase of an ad's show.
package io.bidmachine.rendering.internal;

import android.view.View;

public interface AdPhase {
    Object animationConfig();

    View findView();
}
