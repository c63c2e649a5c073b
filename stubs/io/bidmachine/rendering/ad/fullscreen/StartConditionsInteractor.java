// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the
// full-screen ad that the tree's FullScreenAdStarter starts, told when it fails to show.
package io.bidmachine.rendering.ad.fullscreen;

public interface StartConditionsInteractor {
    void notifyAdFailToShow(Object error);
}
