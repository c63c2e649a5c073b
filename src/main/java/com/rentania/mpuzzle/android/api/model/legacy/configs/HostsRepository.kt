/*
 * Defines the stored host list, a single saved last host, and a suspending sync that refreshes
 * them.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

interface HostsRepository {
    val hosts: List<String>
    val lastHost: String?

    fun saveHosts(list: List<String>)
    fun saveLastHost(host: String?)

    suspend fun sync()
}
