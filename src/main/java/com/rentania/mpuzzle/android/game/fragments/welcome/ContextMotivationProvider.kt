/*
 * Supplies the welcome-screen motivation texts by resolving a fixed list of three string resources
 * through the given Context. The count it reports always matches that list.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import android.content.Context
import com.rentania.mpuzzle.android.StringResourceIds

class ContextMotivationProvider(
    val context: Context,
) : MotivationProvider {

    private val motivationIds = listOf(
        StringResourceIds.welcome_motivation_1,
        StringResourceIds.welcome_motivation_2,
        StringResourceIds.welcome_motivation_3,
    )
    override val motivationsAmount: Int
        get() = motivationIds.size

    override suspend fun getMotivation(index: Int): String {
        // Out-of-range indices fall back to the nearest available motivation
        val cursor = index.coerceIn(0, motivationIds.lastIndex)
        return context.getString(motivationIds[cursor])
    }
}
