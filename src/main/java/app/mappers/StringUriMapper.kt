/*
 * Parses any String into a Uri with Uri.parse and never returns null.
 */
package app.mappers

import android.net.Uri
import coil.request.Options

class StringUriMapper: Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
