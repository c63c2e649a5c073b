/*
 * Decides whether a throwable counts as noise. It first removes one CommonErrorMessageException
 * wrapper. Product-request failures count as noise only while offline. Anything else is noise only
 * when its exact class is in a fixed list of network, SSL and other listed exceptions.
 */
package com.rentania.mpuzzle.android.api

import android.system.ErrnoException
import app.device.NetworkUtils
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.android.exceptions.CommonErrorMessageException
import com.rentania.utils.UselessThrowableChecker
import com.rentania.utils.breadcrumbs.BreadcrumbException
import com.evrito.api.xcfserver.exception.XsfAuthException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.http2.StreamResetException

class DefaultUselessThrowableChecker : UselessThrowableChecker {
    /**
     * Matching is by exact class, not by subtype, so SSLHandshakeException and
     * SocketTimeoutException need their own entries even though SSLException and
     * InterruptedIOException are listed.
     */
    private val ignoredExceptions = arrayListOf(
        BreadcrumbException::class.java,
        InterruptedIOException::class.java,
        SSLHandshakeException::class.java,
        SSLException::class.java,
        StreamResetException::class.java,
        UnknownHostException::class.java,
        SocketException::class.java,
        SocketTimeoutException::class.java,
        ConnectException::class.java,
        ErrnoException::class.java,
        CloudDownloadException::class.java,
        XsfAuthException::class.java,
    )

    override fun isUselessThrowable(t: Throwable): Boolean {
        // Only one wrapper level is removed, and a wrapper with no cause is checked as itself.
        val info = if (t is CommonErrorMessageException) {
            t.cause ?: t
        } else {
            t
        }

        // Product request failures only matter while the device is online
        if (info is RequestProductsException)
            return !NetworkUtils.isInternetAvailable()

        if (ignoredExceptions.isEmpty())
            return false

        // A ConnectException returns true here, but a subclass of SocketException that is not in
        // the list returns false.
        return ignoredExceptions.any { it == info.javaClass }
    }
}
