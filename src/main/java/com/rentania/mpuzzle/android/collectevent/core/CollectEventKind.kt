/*
 * Closed set of fourteen collect-event kinds, each a singleton object with no data. Because each
 * kind has exactly one instance, identity comparison works, and a when over CollectEventKind can
 * be exhaustive without an else branch.
 */
package com.rentania.mpuzzle.android.collectevent.core

sealed class CollectEventKind {
    object CollectEventKindA : CollectEventKind()
    object CollectEventKindB : CollectEventKind()
    object CollectEventKindC : CollectEventKind()
    object CollectEventKindD : CollectEventKind()
    object CollectEventKindE : CollectEventKind()
    object CollectEventKindF : CollectEventKind()
    object CollectEventKindG : CollectEventKind()
    object CollectEventKindH : CollectEventKind()
    object CollectEventKindI : CollectEventKind()
    object CollectEventKindJ : CollectEventKind()
    object CollectEventKindK : CollectEventKind()
    object CollectEventKindL : CollectEventKind()
    object CollectEventKindM : CollectEventKind()
    object CollectEventKindN : CollectEventKind()
}
