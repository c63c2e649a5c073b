/*
 * Contract for a feature flag that is stored, read back and checked asynchronously.
 */
package feed.activation

import io.reactivex.Single

interface ActivationGate {
    fun isEnabled(): Boolean
    fun isActive(): Boolean
    fun setActive(value: Boolean)
    fun checkActivation(): Single<Boolean>
}
