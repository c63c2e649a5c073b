/*
 * Treats an info object as empty when it is null or when its title, message, icon and action are
 * all null.
 */
package com.jaldavo.sdk.internal

object InfoEmptyChecks {
    fun isNullOrEmpty(tj: InfoData?): Boolean {
        return isEmptyData(tj)
    }

    private fun isEmptyData(tj: InfoData?): Boolean {
        return tj == null || tj.title == null && tj.message == null && tj.icon == null && tj.action == null
    }
}
