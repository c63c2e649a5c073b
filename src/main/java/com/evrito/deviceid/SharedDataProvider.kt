package com.evrito.deviceid

import android.content.Context
import java.util.concurrent.Executors

object SharedDataProvider {
    /**
     * Method for getting SharedData entity.
     *
     * @param appContext  for performing the operations
     * @param taskHandler asynchronous callback for getting result
     */
    @JvmStatic
    fun getSharedData(appContext: Context, taskHandler: IAsyncTaskHandler<SharedData?>) {
        // Returns at once; the exchange runs on a separate worker thread.
        Executors.newFixedThreadPool(1)
            .execute(IdSetExchangeThread(appContext, taskHandler))
    }
}
