/*
 * Keeps a set of routes marked failed; all three methods synchronize on the store, and marking a
 * route twice adds nothing.
 */
package com.jaldavo.sdk.internal

class FailedRouteStore {
  private val failedRoutes = mutableSetOf<Route>()

  @Synchronized
  fun forgetRoute(route: Route) {
    failedRoutes.remove(route)
  }

  @Synchronized
  fun markFailed(failedRoute: Route) {
    failedRoutes.add(failedRoute)
  }

  @Synchronized
  fun isFailed(route: Route): Boolean {
    return route in failedRoutes
  }
}
