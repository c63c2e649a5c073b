/*
 * Builds conditions on notification columns and joins them with AND. activeFilter keeps entries
 * that have not ended and are not hidden. unfinishedFilter also requires entries that are not
 * viewed and whose server type is not UNKNOWN. Each call builds new condition objects.
 */
package com.jaldavo.sdk.internal

import app.db.query.ComparisonOperator
import app.db.query.LogicalOperator

internal class LanviTecFilterFactory : NotificationFilter {

    override fun activeFilter(): TextBuilder {
        val filters = mutableListOf<TextBuilder>()
        filters.addAll(baseFilters())
        filters.addAll(noExtraFilters())
        return CompoundCondition(LogicalOperator.AND, filters)
    }

    override fun unfinishedFilter(): TextBuilder {
        val filters = mutableListOf<TextBuilder>(
            notEndedFilter(),
            notHiddenFilter(),
            notViewedFilter()
        )
        filters.addAll(noExtraFilters())
        filters.add(notServerTypeFilter(NotificationEntry.ServerType.UNKNOWN))
        return CompoundCondition(LogicalOperator.AND, filters)
    }

    // region Filter Conditions
    fun notHiddenFilter(): TextBuilder =
        SqlCondition("hide", ComparisonOperator.EQUAL, false)

    /**
     * The server time is read on each call, so a built filter keeps the cutoff from when it was
     * made; at time 1000, an end_timestamp of 1000 still passes.
     */
    fun notEndedFilter(): TextBuilder =
        SqlCondition(
            "end_timestamp",
            ComparisonOperator.GREATER_OR_EQUAL,
            ServerTimeUtils.getServerTimeSeconds()
        )

    fun notViewedFilter(): TextBuilder =
        SqlCondition("viewed", ComparisonOperator.EQUAL, false)

    /**
     * The column is compared with the enum's toString text, and notServerTypeFilter does the same.
     */
    override fun equalsServerType(type: NotificationEntry.ServerType): TextBuilder =
        SqlCondition("server_type", ComparisonOperator.EQUAL, type.toString())

    fun notServerTypeFilter(type: NotificationEntry.ServerType): TextBuilder =
        SqlCondition("server_type", ComparisonOperator.NOT_EQUAL, type.toString())

    /**
     * The list is empty, so adding it to either filter changes nothing.
     */
    fun noExtraFilters(): List<TextBuilder> = emptyList()

    fun baseFilters(): List<TextBuilder> = listOf(notEndedFilter(), notHiddenFilter())
    // endregion
}
