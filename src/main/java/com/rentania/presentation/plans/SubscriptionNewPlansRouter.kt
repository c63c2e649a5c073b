/*
 * Navigation actions the plans presenter calls to open popups outside its view.
 */
package com.rentania.presentation.plans

interface SubscriptionNewPlansRouter {
    fun showObdeVikPopup()
    fun showBillingError()
    fun showMaintenanceRunningPopup()
}
