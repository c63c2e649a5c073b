/*
 * Holds two asynchronous entry points. getIFDFA launches a coroutine on BaseScope.scope that runs
 * IDFARepositoryImpl.getIDFA, then returns at once; results arrive only through taskHandler.
 * getServerCustomerDeviceId suspends until the POST through ApiService completes.
 */
package com.evrito.deviceid.datascope

import android.content.Context
import com.evrito.deviceid.IAsyncTaskHandler
import com.evrito.deviceid.network.ApiService
import com.evrito.deviceid.network.RequestId
import com.evrito.deviceid.network.ResponseId
import com.evrito.deviceid.network.RetrofitBuilder
import com.evrito.deviceid.repoIDFA.impl.IDFARepositoryImpl
import kotlinx.coroutines.launch
import retrofit2.Response

class DataScope {

    fun getIFDFA(context: Context, taskHandler: IAsyncTaskHandler<String>) {
        BaseScope.scope.launch {
            val runnable = IDFARepositoryImpl()
            runnable.getIDFA(context ,taskHandler)
        }
    }

    /**
     * Builds a new Retrofit client on every call, using the given base url and timeout. It then
     * awaits the Deferred, so a non-success HTTP status comes back inside the Response.
     */
    suspend fun getServerCustomerDeviceId(request: RequestId, baseUrl: String, timeOut: Long): Response<ResponseId> {
        return RetrofitBuilder.getRetrofit(baseUrl, timeOut).create(ApiService::class.java).getCustomerDeviceIdAsync(request).await()
    }
}
