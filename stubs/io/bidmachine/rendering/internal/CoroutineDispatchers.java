// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the coroutine dispatchers of the renderer.
package io.bidmachine.rendering.internal;

import kotlinx.coroutines.CoroutineDispatcher;

public interface CoroutineDispatchers {
    CoroutineDispatcher taskDispatcher();

    CoroutineDispatcher viewDispatcher();
}
