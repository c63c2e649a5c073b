/*
 * Reward group identified by a numeric id and a name.
 */
package com.jaldavo.sdk.internal

class RewardGroup(
    val id: Int,
    val name: String
) {
    companion object
}
