/*
 * Connects through a RoutePlanner in a retry loop. It returns the first route whose plan is ready,
 * or whose connect steps end with no failure and no follow-up plan. A follow-up plan goes to the
 * front of the planner's plans and the loop repeats. Failures are collected until cancellation or
 * a refused replan ends the loop.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

class RouteRetryExecutor(private val routePlanner: RoutePlanner) : ResourceSource {
    override fun getFirstResource(): FailedRoute {
        var firstException: IOException? = null

        while (true) {
            if (routePlanner.isCanceled()) {
                throw IOException("Canceled")
            }
            try {
                val plan = routePlanner.connect()

                if (plan.isReady()) {
                    return plan.getRoute()
                }

                // A successful first step is followed by the completing step
                var result = plan.execute()
                if (result.isSuccess()) {
                    result = plan.completeConnect()
                }
                val nextPlan = result.getNextPlan()
                val failure = result.getFailure()

                failure?.let { throw it }

                if (nextPlan != null) {
                    routePlanner.plans().addFirst(nextPlan)
                    continue
                }

                return plan.getRoute()
            } catch (failure: IOException) {
                // The first failure is the one thrown, and later ones are attached as suppressed.
                // For example, three failures before tryReplan returns false give one exception
                // carrying two suppressed ones.
                if (firstException == null) {
                    firstException = failure
                } else {
                    firstException.addSuppressed(failure)
                }

                if (!routePlanner.tryReplan()) {
                    throw firstException
                }
            }
        }
    }

    override fun getSecondResource(): RoutePlanner = routePlanner
}
