/*
 * Reward carrying only the weight and color from the base class.
 */
package com.rentania.mpuzzle.android.data.brilalor

class ColorReward(weight: Float, color: String) : Reward(weight, color)
