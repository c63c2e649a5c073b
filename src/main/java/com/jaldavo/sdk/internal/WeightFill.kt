/*
 * A weighted entry carrying a mutable weight and a fill percentage.
 */
package com.jaldavo.sdk.internal

internal class WeightFill(
    override var weight: Int,
    var fillPercentage: Int,
) : WeightedRandom.Weighted
