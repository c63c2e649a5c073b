/*
 * Auto-renew states with integer ids; byId searches linearly and returns null for any unmatched
 * id, such as 3.
 */
package com.rentania.mpuzzle.android.user

enum class SubscriptionAutoRenew (val id: Int) {
    DISABLED(0),
    ENABLED(1),
    IMPOSSIBLE(2);

    companion object {
        @JvmStatic
        fun byId(id: Int): SubscriptionAutoRenew? {
            return SubscriptionAutoRenew.values().find {
                it.id == id
            }
        }
    }
}
