/*
 * Maps ByteStringData to a String through its toString result.
 */
package app.mappers

import coil.request.Options
import model.ByteStringData

class ByteStringMapper:Mapper<ByteStringData,String> {

    override fun map(data: ByteStringData, options: Options): String {
        return data.toString()
    }
}
