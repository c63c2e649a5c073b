package com.evrito.deviceid

import android.content.Context
import android.provider.Settings
import com.evrito.deviceid.logging.MessageType
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * Class responsible for device id generation and getting.
 */
class UidProvider(private val context: Context) {
    /**
     * Method generating random GUID and returning it.
     *
     * @return randomly generated GUID
     */
    private fun randomGUID(): String {
        val guid = UUID.randomUUID().toString()
        Logger.logMessage("Random GUID was generated: $guid", MessageType.I)
        return guid
    }

    /**
     * Method for getting device uid for passed application context:
     * 1) if Android ID is "9774d56d682e549c" -> new UID is generated using randomGUID() method
     * 2) if NoSuchAlgorithmException is thrown -> UID is generated using randomGUID() method
     * 3) otherwise Android ID is hashed using MD5 to form the UID
     *
     * @return MD5(Android ID) if Android ID is usable, random GUID otherwise
     */
    @get:Synchronized
    val deviceUid: String
        get() {
            // The GUID fallbacks are new on each call, so only the MD5 path gives a stable value.
            val deviceId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

            // "9774d56d682e549c" is a known invalid Android ID value
            return if ("9774d56d682e549c" != deviceId) {
                try {
                    // A null Android ID throws at the !! below; only NoSuchAlgorithmException
                    // falls back.
                    val md = MessageDigest.getInstance("MD5")
                    // The offset and length count chars, which matches the byte count only because
                    // US-ASCII encodes one byte per char.
                    md.update(deviceId!!.toByteArray(charset("US-ASCII")), 0, deviceId.length)
                    val aMD5 = md.digest()
                    // Width is twice the digest size, 32 for MD5's 16 bytes; zero padding keeps
                    // leading zero bytes, so a digest starting 0x0a gives "0a…", never 31 chars.
                    val aMD5String = String.format(
                        "%0" +
                                (aMD5.size shl 1) + "x", BigInteger(1, aMD5)
                    )
                    aMD5String
                } catch (e: NoSuchAlgorithmException) {
                    val guid = randomGUID()
                    Logger.logMessage(e.toString(), MessageType.E)
                    guid
                }
            } else {
                val guid = randomGUID()
                guid
            }
        }
}
