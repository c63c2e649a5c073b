/*
 * Starts image downloading by enqueuing a one-time WorkManager job that needs a connected network
 * and asks to run expedited, falling back to ordinary work when the expedited quota is used up.
 * The work is unique under one name with APPEND_OR_REPLACE, so a call while such work is pending
 * or running chains the new request after it, and a failed or cancelled chain is replaced instead.
 */
package app.download

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.rentania.mpuzzle.android.market.downloader.images.ImagesDownloadWork
import com.rentania.utils.ImageDownloadStartTrace

class WorkImagesLoader(private val context: Context) : ImagesLoader {
    override fun startLoad() {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val workRequest = OneTimeWorkRequest.Builder(ImagesDownloadWork::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .build()

        WorkManager
                .getInstance(context)
                .enqueueUniqueWork("images_download",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                workRequest)

        // The trace starts on every call, even when the request is appended after running work.
        ImageDownloadStartTrace.create().start()
    }
}
