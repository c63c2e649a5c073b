/*
 * Rewrites form-encoded OkHttp POST requests so they can be sent again. A new token goes in
 * through copyRequestWithNewToken, which pulls the "data" field and hands it to copyPostParams to
 * swap the token and re-sign the md5 field. Other helpers retarget a request, read a body as text,
 * detect a command inside the data field, and prepare a client builder. No state is kept between
 * calls.
 */
package api2

import com.evrito.api.loginserver.LoginCommand
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

object RequestRewriter {

    /**
     * Keeps every field name and order. Only "token" and "md5" values change, and md5 becomes
     * TokenUtils.genMd5Key(dataValue, newToken, secretKeyVal). For example, data=X, token=old,
     * md5=h becomes data=X, token=new, md5=md5Hex of X+new+secret.
     */
    fun copyPostParams(originalPostParams: FormBody, dataValue: String,
                       newToken: String,
                       secretKeyVal: String):FormBody
    {
        // Parallel lists: index i in each belongs to the same field.
        val oldKeys: MutableList<String> = mutableListOf()
        val oldValues: MutableList<String> = mutableListOf()

        val oldParamsCnt = originalPostParams.size

        for (idx in 0 until oldParamsCnt )
        {
            val k = originalPostParams.name(idx)
            var v = originalPostParams.value(idx)

            if (k == "token"){
                v = newToken
            }

            if (k == "md5"){
                v = TokenUtils.genMd5Key(dataValue, newToken, secretKeyVal)
            }

            oldKeys.add(k)
            oldValues.add(v)
        }

        val builder = FormBody.Builder()

        for (i in 0 until  oldParamsCnt){
            builder.add(oldKeys[i], oldValues[i])
        }
        return builder.build()
    }

    /**
     * The body is cast to FormBody, so a missing or non-form body throws. If no "data" field
     * exists, the md5 is computed from an empty data string.
     */
    fun copyRequestWithNewToken(originalRequest : Request, newToken:String, secretKeyVal: String):Request {

        val oldRequestUrl = originalRequest.url
        val oldRequestBody = originalRequest.body

        val oldPostParams = oldRequestBody as FormBody

        val oldParamsCnt = oldPostParams.size
        var oldDateStr = ""

        for (idx in 0 until oldParamsCnt )
        {
            // The name is compared in encoded form, and the value is read decoded. Only the first
            // "data" field is used.
            val k = oldPostParams.encodedName(idx)
            if (k == "data"){
                oldDateStr = oldPostParams.value(idx)
                break
            }
        }

        val newRequestBody : FormBody = copyPostParams(oldPostParams,oldDateStr, newToken, secretKeyVal)

        // The builder keeps the original headers. The URL is rebuilt unchanged.
        return originalRequest
            .newBuilder()
            .post(newRequestBody)
            .url(oldRequestUrl.newBuilder().build())
            .build();
    }

    fun copyWithNewUrl(originalRequest : Request, newUrl: HttpUrl):Request {
        val builder =  originalRequest
            .newBuilder()
            .url(newUrl)

        val body = originalRequest.body
        if(body is FormBody){
            // keep the form post body on the redirected request
            builder.post(body)
        }

        return  builder.build();
    }

    /**
     * Logs only request and response lines through logger.d. Redirects are disabled, so a 3xx
     * response reaches the caller. The builder is returned so callers can add more settings.
     */
    fun createOkHttp(logger :Logger2):OkHttpClient.Builder {
        val httpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logger.d("retrofit: $message")
            }
        })
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // Each of the connect, read and write timeouts is 30000 ms, that is, 30 seconds.
        val builder = OkHttpClient.Builder()
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .addInterceptor(httpLoggingInterceptor)

        return  builder
    }

    /**
     * Writes the body into a fresh buffer and decodes it as UTF-8. A null body gives null.
     */
    fun getRequestBody(request: Request): String? {
        try {
            val copy = request.body
            val buffer = Buffer()
            if (copy != null) {
                copy.writeTo(buffer)
                return buffer.readUtf8()
            }
        } catch (e: IOException) {
            // an unreadable body is reported as null
        }
        return null
    }

    /**
     * Returns true when the first "data" value contains the command name wrapped in double quotes,
     * ignoring case. For example, "login" matches {"cmd":"LOGIN"}. A missing data field leaves an
     * empty string, which gives false. A non-form body throws on the cast.
     */
    fun isCommandRequest(command: LoginCommand,request : Request):Boolean
    {
        val bodyData= request.body as FormBody
        val count = bodyData.size


        var oldDateStr = ""

        for (idx in 0 until count )
        {
            val k = bodyData.encodedName(idx)
            if (k == "data"){
                oldDateStr = bodyData.value(idx)
                break
            }
        }

        return oldDateStr.contains("\"${command.commandName}\"",true)
    }


}
