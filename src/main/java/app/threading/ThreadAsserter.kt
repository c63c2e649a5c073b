package app.threading

/**
 * Checks that the calling thread may access the guarded state; ThreadAccessAsserter delegates to it.
 */
interface ThreadAsserter {
    fun assertThreadAccess()
}
