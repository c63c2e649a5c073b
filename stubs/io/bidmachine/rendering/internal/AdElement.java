// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: an element of an ad's layout.
package io.bidmachine.rendering.internal;

import android.view.View;

public interface AdElement {
    Object animationConfig();

    View findView();

    boolean requiresLayout();
}
