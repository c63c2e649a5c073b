// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the source of a context.
package io.bidmachine;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
