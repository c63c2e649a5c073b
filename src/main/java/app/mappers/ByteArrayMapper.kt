/*
 * Wraps a byte array in a ByteBuffer that shares the same array.
 */
package app.mappers

import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: Options): ByteBuffer = ByteBuffer.wrap(data)
}
