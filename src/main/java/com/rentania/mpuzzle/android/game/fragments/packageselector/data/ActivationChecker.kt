/*
 * Declares a feature gate: an asynchronous activation check plus reads and writes of its enabled
 * and active flags.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import io.reactivex.Completable

interface ActivationChecker {
    fun checkActivation(): Completable
    fun isActive(): Boolean
    fun isEnabled(): Boolean
    fun setActive(value: Boolean)
}
