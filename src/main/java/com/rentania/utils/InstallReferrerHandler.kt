/*
 * Reads the install referrer once and passes a deep-link URI found in it to deepLinkHandler. start
 * builds the client and connects. When setup reports OK, the referrer is parsed on an IO thread
 * and the result is delivered on the main thread; any other response ends the connection. Every
 * outcome leads to disconnect, which disposes the subscription and ends the client connection: a
 * URI, no URI, an error or a service disconnect. deepLinkHandler must be set before a URI arrives,
 * since it is only read at that moment.
 */
package com.rentania.utils

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class InstallReferrerHandler : InstallReferrerStateListener {

    companion object {
        private const val DEEPLINK_KEY = "deeplink"
        private const val DEEP_LINK_VALUE_KEY = "deep_link_value"
    }

    private var subscription: Disposable? = null
    private var installReferrerClient: InstallReferrerClient? = null
    var deepLinkHandler: ((Uri) -> Unit)? = null

    override fun onInstallReferrerServiceDisconnected() = disconnect()
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            subscription = fetchReferrerUri()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleReferrerUri, ::handleError, ::disconnectOnComplete)
        } else {
            disconnect()
        }
    }

    private fun parseDeepLink(): Uri? {
        val installReferrer = installReferrerClient?.installReferrer?.installReferrer
        // The referrer is a query string; wrap it in a dummy URI to read its parameters
        val uri = Uri.parse("schema://host/?$installReferrer")
        return (uri.getQueryParameter(DEEPLINK_KEY) ?: uri.getQueryParameter(DEEP_LINK_VALUE_KEY))
            ?.let { Uri.parse(it) }
    }

    /**
     * A null from parseDeepLink makes this Maybe complete empty. That reaches disconnectOnComplete
     * instead of the handler.
     */
    private fun fetchReferrerUri(): Maybe<Uri> =
        Maybe.fromCallable { parseDeepLink() }

    private fun disconnectOnComplete() = disconnect()
    private fun handleError(error: Throwable) = disconnect()
    private fun handleReferrerUri(uri: Uri) {
        deepLinkHandler?.invoke(uri)
        disconnect()
    }

    private fun connect() {
        runCatching { installReferrerClient?.startConnection(this) }
            .getOrNull()
    }

    private fun disconnect() {
        runCatching {
            subscription?.dispose()
            installReferrerClient?.endConnection()
        }.getOrNull()
    }

    fun start(context: Context) {
        // If building the client fails, it stays null. Then connect, parseDeepLink and disconnect
        // act on nothing.
        installReferrerClient = runCatching {
            InstallReferrerClient.newBuilder(context).build()
        }.getOrNull()
        connect()
    }

    fun destroy() = disconnect()
}
