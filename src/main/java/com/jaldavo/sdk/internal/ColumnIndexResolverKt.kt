/*
 * Finds a result column's index by trying the plain name, then the name in backticks. On API 25
 * and lower only, it then scans for an alias-qualified name. A result of -1 means no match.
 */
package com.jaldavo.sdk.internal

import android.os.Build
import androidx.sqlite.SQLiteStatement

internal fun SQLiteStatement.resolveColumnIndex(name: String): Int {
    val index = findSecondaryId(name)
    if (index >= 0) return index

    val backticks = "`" + name + "`"
    val backticksIndex = findSecondaryId(backticks)
    if (backticksIndex >= 0) return backticksIndex

    return findSuffixColumnIndex(name)
}

private fun SQLiteStatement.findSuffixColumnIndex(name: String): Int {
    // Поиск по суффиксу выполняется только на API 25 и ниже
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || name.isEmpty()) {
        return -1
    }

    val len = this.getColumnCount()
    val suffix1 = "." + name                      // alias.name

    val bk = "."+ name + "`";

    for (i in 0 until len) {
        val candidate = this.getColumnName(i)

        // A candidate needs at least the name's length plus two characters. For example, for id,
        // both t.id and `t.id` match, and the first matching column wins.
        if (candidate.length >= 2 + name.length) {
            if (candidate.endsWith(suffix1)) return i
            if (candidate[0]=='`' && candidate.endsWith(bk)) return i
        }
    }

    return -1
}
