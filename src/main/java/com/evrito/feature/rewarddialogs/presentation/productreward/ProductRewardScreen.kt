/*
 * A marker interface with no members, implemented by the reward dialog.
 */
package com.evrito.feature.rewarddialogs.presentation.productreward

interface ProductRewardScreen
