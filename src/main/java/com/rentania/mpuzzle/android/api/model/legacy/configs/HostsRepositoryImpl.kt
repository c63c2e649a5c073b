/*
 * Keeps a set of host strings and one last host in a Settings2 store named "hosts_prefs", and
 * refreshes the set from the shop server's static hosts call. Reading hosts puts the last host
 * first. A sync writes only after a successful response, so on any failure the stored hosts stay
 * as they were.
 */
package com.rentania.mpuzzle.android.api.model.legacy.configs

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2
import com.evrito.api.ApiServers
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class HostsRepositoryImpl(
    private val context: Context,
    private val evritoApi: ApiServers,
) : HostsRepository {
    /**
     * The store is built on the first access to settings, so constructing the repository does no
     * storage work.
     */
    private val settingsLazy = lazy { createSettings() }
    val settings: Settings2 get() = settingsLazy.value

    override val hosts: List<String>
        get() {
            return settings.loadStringSet(KEY_HOSTS, emptySet<String>())
                .toMutableList()
                .apply {
                    // With stored {a, b} and lastHost "b", the result is [b, a]. A lastHost
                    // missing from the set is still put at the front. When the set is empty,
                    // nothing is added.
                    if (isNotEmpty()) {
                        lastHost?.let {
                            remove(it)
                            add(0, it)
                        }
                    }
                }
        }

    override val lastHost: String?
        get() {
            return settings.load(KEY_LAST_HOST, null)
        }

    override fun saveHosts(list: List<String>) {
        // Converting the list to a set drops duplicate hosts.
        settings.saveStringSet(KEY_HOSTS, list.toSet())
    }

    override fun saveLastHost(host: String?) {
        settings.save(KEY_LAST_HOST, host)
    }

    override suspend fun sync() {
        val result = runCatching {
            evritoApi.shopServer.staticHostsAsync()
        }.onFailure {
            // Cancellation and unexpected runtime errors propagate; HTTP and other failures are ignored
            when (it) {
                is CancellationException -> throw it
                is HttpException -> null
                is RuntimeException -> throw it
                else -> null
            }
        }.getOrNull()
        if (result == null || !result.isSuccess()) {
            return
        }
        saveHosts(result.hosts)
    }

    private fun createSettings() = Settings2(context, "hosts_prefs")

    companion object {
        private const val KEY_HOSTS = "hosts"
        private const val KEY_LAST_HOST = "last_host"
    }
}
