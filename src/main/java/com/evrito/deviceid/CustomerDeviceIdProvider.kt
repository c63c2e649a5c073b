/*
 * Asks a server for a customer device id and reports the outcome through an IAsyncTaskHandler. The
 * constructor normalises the server URL once. getCustomerDeviceIdServer stores its arguments,
 * builds a RequestId from the desired id and a token list, then runs the request in a coroutine on
 * Dispatchers.IO, retrying on exceptions. The response is then checked in three steps, the HTTP
 * status, the rc field and a non-null device uid, and either onSuccess or onFailed is called.
 * isServerUrlValid checks the normalised URL.
 */
package com.evrito.deviceid

import android.webkit.URLUtil
import com.evrito.deviceid.datascope.BaseScope
import com.evrito.deviceid.datascope.DataScope
import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.network.RequestId
import com.evrito.deviceid.network.ResponseId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import retrofit2.Response

class CustomerDeviceIdProvider(
    serverURL: String,
    val attemptDelay: Long,
    val maxRetryCount: Int
) {
    
    /**
     * Sent as the request type on every RequestId built by this class.
     */
    private val idType      = "in.device_identification"
    private var taskHandler: IAsyncTaskHandler<String>? = null
    private var idArray     : JSONArray? = null
    private var desiredId   : String? = null
    private val serverUrl   : String

    init {
        serverUrl = removeExtraUrlSlashes(serverURL)
    }

    private fun onRequestFailed(errMsg : String) {
        Logger.logMessage(errMsg, MessageType.E)
        taskHandler?.onFailed(errMsg)
    }

    private fun onRequestSuccess(customerDeviceId : String) {
        Logger.logMessage("received customerDeviceId from server: $customerDeviceId", MessageType.I)
        taskHandler?.onSuccess(customerDeviceId)
    }

    private fun removeExtraUrlSlashes(url: String): String {
        return if (url.isEmpty()) {
            url
        } else if (url.endsWith("/")) {
            removeExtraUrlSlashes(url.substring(0, url.length - 1))
        } else
            url
    }

    /**
     * Returns at once; the result arrives later on an IO thread through taskHandler, and a null
     * handler means the outcome is only logged.
     */
    fun getCustomerDeviceIdServer(
        desiredId: String, idArray: JSONArray?, taskHandler: IAsyncTaskHandler<String>?
    ) {
        this.taskHandler = taskHandler;
        this.idArray = idArray;
        this.desiredId = desiredId
        val idRequest = RequestId().apply {
            this.desiredUid = desiredId
            this.type = idType
        }

        // Each JSONArray entry is read with getString, so the server receives the tokens as
        // strings, in array order.
        val tokens: MutableList<String> = ArrayList()
        idArray?.let {
            for (tokenIndex in 0 until it.length()) {
                tokens.add(it.getString(tokenIndex))
            }
        }

        idRequest.tokens = tokens
        // These local functions shadow the private members of the same name and call the
        // taskHandler parameter captured by the coroutine, not the field.
        BaseScope.scope.launch(Dispatchers.IO) {
            fun onRequestFailed(errMsg : String) {
                Logger.logMessage(errMsg, MessageType.E)
                taskHandler?.onFailed(errMsg)
            }

            fun onRequestSuccess(customerDeviceId : String) {
                Logger.logMessage("received customerDeviceId from server: $customerDeviceId", MessageType.I)
                taskHandler?.onSuccess(customerDeviceId)
            }

            val dataScope = DataScope()
            var responseId: Response<ResponseId>? = null
            // An exception on an attempt before the last is only logged; on the final attempt it
            // is reported through onFailed. The delay also runs after the final failing attempt.
            // With maxRetryCount of 0 or less the loop never runs, responseId stays null and
            // neither callback fires.
            for (attempt in 0 until maxRetryCount) {
                try {
                    responseId =
                        dataScope.getServerCustomerDeviceId(idRequest, serverUrl, attemptDelay)
                    break
                } catch (e: Exception) {
                    if (attempt == maxRetryCount - 1) onRequestFailed("Server request error: $e")
                    else Logger.logMessage("Server request error: $e", MessageType.E)
                }
                delay(attemptDelay)
            }
            // Handle request result
            responseId?.let { response ->
                if (response.isSuccessful) {
                    val responseIdData = response.body()
                    val rc : Int? = responseIdData?.rc
                    // A missing body or missing rc counts as failure just like a non-zero rc; the
                    // invalid tokens the server lists are then only logged.
                    if(rc == null || rc != 0) {
                        onRequestFailed("Server request error")
                        Logger.logMessage("Server RC code:" + responseIdData?.rc, MessageType.I)
                        Logger.logMessage(responseIdData?.message ?: "", MessageType.I)
                        val invalidIdList: MutableList<String>? = responseIdData?.idData?.invalidTokens
                        Logger.logMessage(invalidIdList.toString(), MessageType.I)
                    } else {
                        val serverDeviceId : String? = responseIdData?.idData?.deviceUid
                        val serverUserId : String? = responseIdData?.idData?.userUid
                        Logger.logMessage("Server device_uid: $serverDeviceId", MessageType.I)
                        Logger.logMessage("Server user_uid: $serverUserId", MessageType.I)
                        // Success needs HTTP 2xx, rc == 0 and a non-null device_uid; user_uid is
                        // logged but never passed to the handler.
                        if(serverDeviceId != null) {
                            onRequestSuccess(serverDeviceId)
                        } else {
                            onRequestFailed("Server device_uid is null")
                        }
                    }
                } else {
                    Logger.logMessage(response.errorBody()?.string() ?: "", MessageType.I)
                    onRequestFailed("Server request error")
                }

            }
        }
    }

    /**
     * Checks the URL after trailing slashes were removed, not the string given to the constructor.
     */
    fun isServerUrlValid() : Boolean {
        return URLUtil.isValidUrl(serverUrl)
    }
}
