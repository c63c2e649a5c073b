/*
 * Content reward whose flag controls whether a VIP message is shown.
 */
package reward

class VipReward(
    val showVipMessage: Boolean
) : ContentReward()
