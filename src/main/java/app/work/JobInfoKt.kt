/*
 * Forwards a nullable network request to JobInfo.Builder.setRequiredNetwork as a top-level
 * function.
 */
package app.work

import android.app.job.JobInfo
import android.net.NetworkRequest

fun setRequiredNetworkRequest(builder: JobInfo.Builder, networkRequest: NetworkRequest?) {
    builder.setRequiredNetwork(networkRequest)
}
