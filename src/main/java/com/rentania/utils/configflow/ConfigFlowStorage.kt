/*
 * Persists the single current flow, and the manager treats a null from getFlow as no active flow.
 */
package com.rentania.utils.configflow

interface ConfigFlowStorage {
    suspend fun getFlow(): ConfigFlow?
    suspend fun saveFlow(flow: ConfigFlow)
}
