package app.mappers

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

internal class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(data: Int, options: Options): Uri? {
        if (!data.isValidResourceId(options.context)) return null
        return "$SCHEME_ANDROID_RESOURCE://${options.context.packageName}/$data".toUri()
    }

    private fun Int.isValidResourceId(context: Context): Boolean {
        // An id counts as valid when the app's resources know an entry name for it; a
        // NotFoundException is caught and read as invalid instead of reaching the caller.
        try {
            return context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            return false
        }
    }
}
