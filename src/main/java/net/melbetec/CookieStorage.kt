/*
 * Declares reading cookies for a URI and processing received cookie values.
 */
package net.melbetec

import android.net.Uri

public interface CookieStorage {

    fun getCookies(uri: Uri): String?

    fun processCookies(cookieValues: List<String>?, url: String)
}
