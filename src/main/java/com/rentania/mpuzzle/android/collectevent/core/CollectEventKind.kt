package com.rentania.mpuzzle.android.collectevent.core

/**
 * Kinds hold no data and compare by identity. Adding one breaks every exhaustive when over this
 * class.
 */
sealed class CollectEventKind {
    object First : CollectEventKind()
    object Second : CollectEventKind()
    object Third : CollectEventKind()
    object Fourth : CollectEventKind()
    object Fifth : CollectEventKind()
    object Sixth : CollectEventKind()
    object Seventh : CollectEventKind()
    object Eighth : CollectEventKind()
    object Ninth : CollectEventKind()
    object Tenth : CollectEventKind()
    object Eleventh : CollectEventKind()
    object Twelfth : CollectEventKind()
    object Thirteenth : CollectEventKind()
    object Fourteenth : CollectEventKind()
}
