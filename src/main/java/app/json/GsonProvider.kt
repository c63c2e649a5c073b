/*
 * Supplies Gson set up to handle java.io.File through FileTypeAdapter. Each property read builds a
 * new builder or Gson, so customizing one builder affects no other caller.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evrito.utils.gson.FileTypeAdapter
import java.io.File

object GsonProvider {
    @JvmStatic
    val baseGsonBuilder: GsonBuilder
        get() {
            return GsonBuilder()
                .registerTypeAdapter(File::class.java, FileTypeAdapter())
        }

    @JvmStatic
    val gson: Gson
        get() {
            return baseGsonBuilder.create()
        }
}
