/*
 * Injects a CardGameView as a CollectPrizesFragment's presenter by assigning the field directly.
 */
package com.jaldavo.sdk.internal;

public final class ListenerBinder3 {

    public static void setListener(CollectPrizesFragment collectPrizesFragment, CardGameView cardGameView) {
        collectPrizesFragment.presenter = cardGameView;
    }
}
