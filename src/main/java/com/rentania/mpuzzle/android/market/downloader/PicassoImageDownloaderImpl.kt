package com.rentania.mpuzzle.android.market.downloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PicassoImageDownloaderImpl : ImageDownloader {

    override suspend fun downloadToFile(url: String, file: File): Boolean {

        // Cancellation and runtime errors propagate; HTTP errors and other throwables become a failure
        val result = try {
            Result.success(load(url))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        return result.fold(
            { bitmap ->
                withContext(Dispatchers.IO) {
                    Timber.d("bitmap ${bitmap.width}x${bitmap.height} from $url saved to $file")
                    // Always re-encoded as JPEG at quality 100, whatever the source format. The
                    // result is compress's return value.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                }
            },
            { false }
        )
    }

    /**
     * suspendCoroutine cannot be cancelled, so the coroutine resumes only when Picasso calls one
     * of the Target callbacks.
     */
    override suspend fun load(url: String) = suspendCoroutine<Bitmap> { cont ->
        Picasso.get().load(url).into(object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                cont.resume(bitmap)
            }

            // The failure surfaces as an exception; downloadToFile decides whether it becomes
            // false or is rethrown.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                cont.resumeWithException(e)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

        })
    }
}
