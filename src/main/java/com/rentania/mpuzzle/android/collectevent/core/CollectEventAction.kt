/*
 * Closed set of two collect-event actions, each a singleton object.
 */
package com.rentania.mpuzzle.android.collectevent.core

sealed class CollectEventAction {
    object CollectEventActionA : CollectEventAction()
    object CollectEventActionB : CollectEventAction()
}
