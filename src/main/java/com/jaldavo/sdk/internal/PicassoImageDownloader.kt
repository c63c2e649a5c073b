/*
 * Downloads an image through Picasso and saves it as a JPEG file, returning whether the write
 * succeeded. Picasso's callback is awaited as a suspended coroutine, and the bitmap is compressed
 * at quality 100 on the IO dispatcher.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.suspendCoroutine
import com.rentania.mpuzzle.android.game.fragments.shop.category.BgPatternTarget

internal class PicassoImageDownloader : FileDownloader {
    override suspend fun downloadFile(
        url: String,
        file: File,
    ): Boolean {
        // HTTP errors and non-runtime throwables yield false, while cancellation and other runtime
        // exceptions propagate. HttpException must stay before RuntimeException, which it extends,
        // or HTTP failures would be rethrown.
        val bitmap: Bitmap =
            try {
                loadBitmap(url)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                return false
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                return false
            }

        return withContext(Dispatchers.IO) {
            Logger.log("bitmap ${bitmap.width}x${bitmap.height} from $url saved to $file")
            val writeSuccessful = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            writeSuccessful
        }
    }

    suspend fun loadBitmap(url: String) =
        suspendCoroutine<Bitmap> { continuation ->
            Picasso.get().load(url)
                .into(BgPatternTarget(continuation))
        }
}
