/*
 * An amount tagged with a weight through WeightedRandom.Weighted.
 */
package com.jaldavo.sdk.internal

class WeightedAmount(
    override val weight: Int,
    val amount: Int,
) : WeightedRandom.Weighted
