/*
 * Implementers expose an RxJava Boolean subject that others can both observe and push into.
 */
package com.rentania.mpuzzle.android

import io.reactivex.subjects.Subject

interface ObserverProvider {
    val observer: Subject<Boolean>
}
