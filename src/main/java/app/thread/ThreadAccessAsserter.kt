/*
 * Process-wide holder of an optional ThreadAsserter; checks are forwarded to it and do nothing
 * while it is null.
 */
package app.thread

import app.threading.ThreadAsserter

object ThreadAccessAsserter {

    @Volatile
    private var asserter: ThreadAsserter? = null

    @JvmStatic
    fun assertThreadAccess()
    {
        asserter?.assertThreadAccess()
    }

    @JvmStatic
    fun setAsserter(asserter: ThreadAsserter?)
    {
        this.asserter = asserter
    }
}
