/*
 * Forwards getGoogleAID to DataScope.getIFDFA, which reports its result to taskHandler from a
 * coroutine.
 */
package com.evrito.deviceid

import android.content.Context
import com.evrito.deviceid.datascope.DataScope

class IdfaProvider {

    fun getGoogleAID(
        context: Context,
        taskHandler: IAsyncTaskHandler<String>
    ) {
        DataScope().getIFDFA(context, taskHandler)
    }

}
