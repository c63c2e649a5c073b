/*
 * Persists a list of hosts and the last-used host in a preference store. refreshHost replaces the
 * saved list from the account-info response, and fallbackHosts returns that list with the last
 * host moved to the front.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import retrofit2.HttpException
import java.util.concurrent.CancellationException

internal class HostsRepository(
    private val context: Context,
    private val evritoApi: RemoteApi
) : HostConfig {

    val prefs by lazy { PreferenceStore(context, "hosts_prefs") }

    /**
     * With saved hosts {a, b, c} and last host b, this yields b followed by a and c. A last host
     * missing from the saved set is still inserted first.
     */
    override val fallbackHosts: List<String>
        get() = prefs.loadStringSet("hosts", emptySet()).toMutableList()
            .apply {
                if (isNotEmpty()) {
                    host?.let {
                        val host = it
                        remove(host)
                        add(0, host)
                    }
                }
            }
    override val host: String?
        get() = prefs.getString("last_host", null)

    fun saveHosts(hosts: List<String>) {
        prefs.putStringSet("hosts", hosts.toSet())
    }

    override suspend fun refreshHost() {
        // HttpException is a RuntimeException, so it must be caught before the RuntimeException
        // clause to return null. On null or an unsuccessful response the saved hosts stay
        // unchanged.
        val response = try {
            evritoApi.service().getAccountInfo()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (response?.isSuccessful == true) {
            saveHosts(response.hosts)
        }
    }

    override fun setHost(host: String?) {
        prefs.putString("last_host", host)
    }

    companion object
}
