/*
 * Task2 that runs the backend API manager's process step and reports itself as non-blocking.
 */
package com.jaldavo.sdk.internal

internal class ApiManagerTask(
    private val evritoApiManager: BackendApiManager
) : Task2 {

    override fun isBlocking(): Boolean {
        return false
    }

    override fun execute() {
        evritoApiManager.process()
    }
}
