/*
 * A reward holding a type and a value, passing null as Reward4's second argument.
 */
package com.jaldavo.sdk.internal

internal class TypedValue2(id: Long, val type: RewardType10, val value: RewardValue) : Reward4(id, null)
