/*
 * Extension functions on StatementExecutor that pass a name to a CommonStatementIndex or
 * PlatformStatementIndex call and return its integer result.
 */
package com.jaldavo.sdk.internal

fun StatementExecutor.indexOf(name: String): Int {
    return CommonStatementIndex.indexOf(this, name)
}

fun StatementExecutor.platformIndexOf(name: String): Int {
    return PlatformStatementIndex.indexOf(this, name)
}

fun StatementExecutor.platformLookup(name: String): Int {
    return PlatformStatementIndex.lookup(this, name)
}

fun StatementExecutor.platformSearch(name: String): Int {
    return PlatformStatementIndex.search(this, name)
}
