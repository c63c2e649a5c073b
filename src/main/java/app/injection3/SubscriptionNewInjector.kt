/*
 * Declares the single member-injection entry point for the subscribe fragment.
 */
package app.injection3

import com.rentania.presentation.description.SubscribeNewFragment

interface SubscriptionNewInjector {
    fun inject(fragment: SubscribeNewFragment)
}
