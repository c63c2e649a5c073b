/*
 * Sort field ordering results by last_active_date, newest first.
 */
package com.jaldavo.sdk.internal

internal class LastActiveDateField : SortField(SortDirection.DESC, "last_active_date")
