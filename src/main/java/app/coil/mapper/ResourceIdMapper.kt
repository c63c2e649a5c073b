package app.coil.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import coil3.Uri
import coil3.request.Options
import coil3.toUri

class ResourceIdMapper : Mapper<Int, Uri> {

    private fun isResourceAvailable(data: Int, context: Context): Boolean {
        return try {
            // A missing ID throws NotFoundException, which becomes false here.
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun map(data: Int, options: Options): Uri? {
        return if (isResourceAvailable(data, options.context)) {
            return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$data".toUri()
        } else {
            return null
        }
    }
}
