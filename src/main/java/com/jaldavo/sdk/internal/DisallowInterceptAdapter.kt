/*
 * Function object that forwards disallow-intercept flags to a replaceable target and does nothing
 * while no target is set.
 */
package com.jaldavo.sdk.internal

class DisallowInterceptAdapter : (Boolean) -> Unit {

    private var target: TouchInterceptFilter? = null

    fun setTarget(target: TouchInterceptFilter?) {
        this.target = target
    }

    override fun invoke(disallowIntercept: Boolean) {
        target?.requestDisallowIntercept(disallowIntercept)
    }
}
