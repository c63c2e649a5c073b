/*
 * Wraps the helper's writable database; the fileName argument is not used.
 */
package com.jaldavo.sdk.internal

class DatabaseOpener(val openHelper: OpenHelper) : FileOpener {

    override fun open(fileName: String): DatabaseWrapper {
        return DatabaseWrapper(openHelper.writableDatabase)
    }
}
