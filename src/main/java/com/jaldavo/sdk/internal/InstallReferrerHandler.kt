package com.jaldavo.sdk.internal

import android.content.Context
import android.net.Uri

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Handler for processing install referrer data and extracting deep link information.
 * Uses the Install Referrer API to read the referrer string.
 */
class InstallReferrerHandler : InstallReferrerStateListener {

    private var referrerClient: InstallReferrerClient? = null
    private var subscription: Disposable? = null
    private var deepLinkCallback: ((Uri) -> Unit)? = null

    /**
     * Errors are swallowed, and this runs on success, error, completion and service disconnect, so
     * it can run more than once.
     */
    private fun disconnect() {
        try {
            subscription?.dispose()
            referrerClient?.endConnection()
        } catch (_: Throwable) {
        }
    }

    private fun fetchDeepLink(): Observable<Uri> {
        return Observable.fromCallable {
            readDeepLink()
        }
    }

    private fun connectClient() {
        try {
            // Does nothing when the client could not be built; the outcome arrives in
            // onInstallReferrerSetupFinished.
            referrerClient?.startConnection(this)
        } catch (_: Throwable) {
        }
    }

    /**
     * Releases resources and closes the install referrer client connection.
     */
    fun release() {
        disconnect()
    }

    override fun onInstallReferrerServiceDisconnected() {
        disconnect()
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // The referrer is read on the background scheduler and delivered on the observer
            // scheduler; the connection closes after any outcome, so each start reads at most
            // once.
            subscription = fetchDeepLink()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The callback is read at delivery time, so one set after start still
                        // receives the link.
                        deepLinkCallback?.invoke(it)
                        disconnect()
                    },
                    { disconnect() },
                    { disconnect() }
                )
        } else {
            disconnect()
        }
    }

    /**
     * Sets a callback to be invoked when a deep link is extracted from the install referrer.
     *
     * @param callback Function to handle the extracted deep link URI
     */
    fun setDeepLinkCallback(callback: ((Uri) -> Unit)?) {
        deepLinkCallback = callback
    }

    /**
     * Starts the install referrer client and begins processing.
     *
     * @param context Android context for creating the referrer client
     */
    fun start(context: Context) {
        // If building fails the client stays null and no connection is attempted.
        referrerClient = try {
            InstallReferrerClient.newBuilder(context).build()
        } catch (_: Throwable) {
            null
        }
        connectClient()
    }

    private fun readDeepLink(): Uri? {
        val referrer = referrerClient?.installReferrer?.installReferrer
        val url = Uri.parse("schema://host/?$referrer")
        return (url.getQueryParameter("deeplink")
            ?: url.getQueryParameter("deep_link_value"))?.let { Uri.parse(it) }
    }

    companion object
}
