package com.rentania.mpuzzle.android

import io.reactivex.subjects.d_2

/**
 * Implementers expose one shared observer of Boolean values.
 */
interface ObserverProvider {
    val observer: d_2<Boolean>
}
